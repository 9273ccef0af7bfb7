/*
 * Holds the state of the topic and reply form: the emoji, attachment and mention panels, the
 * editor text, the picked image file and the ids of users to @-mention. Every activity result goes
 * to the photo picker first. A request and result code of 3, which openFriendList uses, then adds
 * the chosen friend as a mention. Any other pair checks the picker for a newly picked file.
 * getAttachFile hands out the file only while the attachment panel is visible, so hiding the panel
 * drops the attachment from a submit. setContent restores a draft and turns on draft saving in
 * ContentLengthWatcher.
 */
package com.elleza.android.module.discuss.view;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.view.AppFriendListActivity;
import com.elleza.android.util.CountdownThread;
import com.elleza.android.util.FaceParser;
import com.elleza.android.util.KeyboardUtils;
import com.elleza.android.util.PhotoPicker;

import java.io.File;
import java.util.ArrayList;

/**
 * 话题表单Fragment，发布话题，回复话题，回复回复
 * 
 */
public class DiscussFormFragment extends BaseFragment {

  // Views
  RelativeLayout emojiPanel;

  RelativeLayout attachPanel;

  RelativeLayout mentionPanel;

  TextView contentEdit;

  LinearLayout friendPanel;

  TextView mentionText;

  ImageButton attachButton;

  TextView countView;

  ImageView attachImage;

  // other properties
  FaceParser textProcessor;

  /**
   * The last picked image. It is kept after the panel is hidden, but getAttachFile returns it only
   * while the panel shows.
   */
  private File attachFile;

  /**
   * InsertTextClickListener reads entries by index; when this is null, nothing is inserted.
   */
  String[] quickTexts;

  PhotoPicker attachmentHelper;

  private ArrayList<Integer> mentionedIds = new ArrayList<Integer>(); // 提醒的用户id列表

  /**
   * Shared with ContentLengthWatcher, which replaces it when it is null or no longer running.
   */
  CountdownThread lengthCounter;

  /**
   * Stays false until setContent runs, and until then ContentLengthWatcher does not save the
   * editor text as a draft.
   */
  boolean draftRestored = false;

  final void showEmojiPanel() {
    emojiPanel.setVisibility(View.VISIBLE);
  }

  final void hideEmojiPanel() {
    emojiPanel.setVisibility(View.GONE);
  }

  final void hideAttachPanel() {
    attachPanel.setVisibility(View.GONE);
  }

  final void clearMentions() {
    // 隐藏提醒面板，清空需提醒的id
    mentionPanel.setVisibility(View.GONE);
    mentionedIds.clear();
  }

  public final File getAttachFile() {
    // hideAttachPanel makes this return null even though attachFile still holds the file.
    return (attachPanel.getVisibility() == View.VISIBLE ? attachFile : null);
  }

  @Override
  public final void onActivityResult(int requestCode,
      int resultCode, Intent data) {
    // 把返回结果交给attachmentHelper去处理
    attachmentHelper.onPickResult(requestCode, resultCode, data);

    // Only the friend list result, started with request code 3 and returning result code 3, is
    // handled here; every other pair goes to the attachment branch.
    if (requestCode == resultCode && resultCode == 3) {
      String name = null;
      int id = 0;

      // Null data or missing extras throw here and are logged, leaving id 0 and a null name, so
      // the check below adds no mention.
      try {
        name = data.getExtras().getString("name");
        id = data.getExtras().getInt("id");
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Example: id 12 with the name " x " adds "@x "; id 0 or a blank name adds nothing.
      if (id > 0 && name != null && name.trim().length() != 0) {
        name = name.trim();

        if (mentionedIds.contains(id)) {
          // 已存在
          Toast.makeText(getActivity(), "所选联系人已存在", Toast.LENGTH_SHORT).show();
        } else {
          // The existing mentions are kept only while the panel is visible: "@a " followed by b
          // gives "@a @b ", but after clearMentions hides the panel the text starts over.
          mentionText.setText((mentionPanel.getVisibility() == View.VISIBLE ? mentionText.getText() : "") + "@"
              + name + " ");
          mentionedIds.add(id);

          // 显示提醒面板
          mentionPanel.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // 获取附件图片返回的文件
      File pickedFile = attachmentHelper.consumePendingFile();

      // Only a non-null file replaces attachFile and shows the image and the panel.
      if (pickedFile != null) {
        attachFile = pickedFile;
        attachImage.setImageBitmap(attachmentHelper.getBitmap());
        attachPanel.setVisibility(View.VISIBLE);
      }
    }

    // The base class handles the result last, after both branches.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 跳转至好友列表页面
   * 
   * @param field
   *          输入框
   */
  final void openFriendList(View field) {
    // 隐藏键盘
    KeyboardUtils.hideKeyboard(getActivity(), field);

    // 隐藏表情面板
    hideEmojiPanel();

    // 呼出好友列表
    final Intent friendIntent = new Intent();
    friendIntent.putExtra("type", 3);
    friendIntent.setClass(getActivity(), AppFriendListActivity.class);
    // Request code 3 is what onActivityResult matches to take the selected friend.
    startActivityForResult(friendIntent, 3);
  }

  /**
   * 设置帖子内容，并把光标移到内容末尾。
   * 
   * @param content
   *          帖子内容
   */
  public final void setContent(String content) {
    // Set before setText, so ContentLengthWatcher already saves the restored text as the draft.
    draftRestored = true;
    contentEdit.setText(textProcessor.buildSpannable(content));

    final TextView t = contentEdit;
    // Only Spannable text gets its cursor moved to the end. Any exception is swallowed, leaving
    // the content set and the cursor where it was.
    try {
      CharSequence text = t.getText();
      if (text instanceof Spannable) {
        Selection.setSelection((Spannable) text, text.length());
      }
    } catch (Exception e) {
    }
  }
}
