/*
 * Holds the compose panel state that its board subclass shares: the emoji panel, the picture
 * preview and the text field. A picked picture arrives through onActivityResult and is kept, with
 * its preview shown. sendMessage then gathers the text, plus the file only if the preview is still
 * visible, and hands both to the hosting activity when that activity implements MessageSender.
 */
package com.elleza.android.module.privateletter.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.util.FaceParser;
import com.elleza.android.util.KeyboardUtils;
import com.elleza.android.util.PhotoPicker;

import java.io.File;

/**
 * 私信Fragment
 */
public class PrivateLetterBaseFragment extends BaseFragment {

	RelativeLayout chattingImgContainer;

	RelativeLayout discussPictureContainer;
	ImageView discussPicture;

	LinearLayout smileyIconList;
	TextView discussContent;
	ImageButton btnDiscussPicture;
	FaceParser emojiHelper;

	String[] smileyTexts;

	PhotoPicker pictureSelector;

	/**
	 * The last picked picture, kept even after the preview is hidden; the preview's visibility
	 * decides whether it is sent.
	 */
	private File pictureFile;

	final void showChatImg() {
		this.chattingImgContainer.setVisibility(View.VISIBLE);
	}

	final void hideChatImg() {
		this.chattingImgContainer.setVisibility(View.GONE);
	}

	final void hideDiscussPicture() {
		this.discussPictureContainer.setVisibility(View.GONE);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		pictureSelector.onPickResult(requestCode, resultCode, data);
		// Overwritten only when the activity result yields a file.
		File picked = pictureSelector.consumePendingFile();
		if (picked != null) {
			this.pictureFile = picked;
			// The preview bitmap is taken from the picker at the same time the new file is stored.
			this.discussPicture.setImageBitmap(pictureSelector.getBitmap());
			discussPictureContainer.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 点击发送信息后的事件
	 */
	final void sendMessage(View view) {
		Activity activity = this.getActivity();
		// If the host does not implement MessageSender, the send click does nothing.
		if (activity instanceof MessageSender) {
			MessageSender sender = (MessageSender) activity;
			String message = String.valueOf(discussContent.getText());

			File file = null;
			if (this.discussPictureContainer.getVisibility() == View.VISIBLE) {
				file = this.pictureFile;
			}
			// Sending needs text with at least one non-whitespace character, or a visible picture.
			// For example, "   " with no picture only shows the toast.
			if (file == null && (message == null || message.trim().length() == 0)) {
				activity.runOnUiThread(new EmptyInputToast(this, activity));
			} else {
				// The field is cleared and the panels hidden before send is called. The sender
				// still gets the message and file captured above, not the cleared field.
				discussContent.setText("");
				KeyboardUtils.hideKeyboard(activity, view);
				hideDiscussPicture();
				hideChatImg();
				sender.send(discussContent, message, file);
			}
		}
	}
}
