/*
 * Builds the compose board. It inflates its layout unless the base class supplied a view, looks up
 * the shared widgets, and wires the face, send, cancel and picture buttons. Every smiley button
 * gets a SmileyClickListener, and both panels start hidden. Smiley buttons are numbered in layout
 * order, and that order must match the order of FaceParser's faceNames.
 */
package com.elleza.android.module.privateletter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.util.FaceParser;
import com.elleza.android.util.PhotoPicker;

public final class PrivateLetterBoardFragment_ extends PrivateLetterBaseFragment {

	private View rootView;

	/**
	 * Returns null before onCreateView has set rootView, or when the id is not in the layout.
	 */
	private View findChildView(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The base fragment's view is used if it creates one; otherwise the board layout is
		// inflated without being attached to the container.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (rootView == null) {
			rootView = inflater.inflate(
					com.elleza.android.R.layout.privateletter_board_mcampus,
					container, false);
		}

		return rootView;

	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		chattingImgContainer = (RelativeLayout) findChildView(com.elleza.android.R.id.chatting_img_container);

		discussPictureContainer = (RelativeLayout) findChildView(com.elleza.android.R.id.discuss_picture_container);
		discussPicture = (ImageView) findChildView(com.elleza.android.R.id.discuss_picture);
		smileyIconList = (LinearLayout) findChildView(com.elleza.android.R.id.smiley_icon_list);
		discussContent = (TextView) findChildView(com.elleza.android.R.id.discuss_content);
		btnDiscussPicture = (ImageButton) findChildView(com.elleza.android.R.id.btn_discuss_picture);

		View btnDiscussFace = findChildView(com.elleza.android.R.id.btn_discuss_face);
		// Button lookups are null-checked, so a layout without one of these buttons simply leaves
		// it unwired.
		if (btnDiscussFace != null) {
			btnDiscussFace.setOnClickListener(new FaceClickListener(this));
		}

		View btnDiscussSend = findChildView(com.elleza.android.R.id.btn_discuss_send);
		if (btnDiscussSend != null) {
			btnDiscussSend.setOnClickListener(new SendClickListener(this));
		}

		View discussPictureDisplayCancel = findChildView(com.elleza.android.R.id.discuss_picture_display_cancel);
		if (discussPictureDisplayCancel != null) {
			discussPictureDisplayCancel
					.setOnClickListener(new DiscussPictureCancelListener(this));
		}

		View chattingImgDisplayCancel = findChildView(com.elleza.android.R.id.chatting_img_display_cancel);
		if (chattingImgDisplayCancel != null) {
			chattingImgDisplayCancel
					.setOnClickListener(new ChattingImgCancelListener(this));
		}

		// 图片选择帮助类初始化
		this.pictureSelector = new PhotoPicker(getActivity());
		// The picker is created on each view creation, after btnDiscussPicture is found, because
		// it is bound to that button together with this fragment.
		pictureSelector.bindPickerClick(btnDiscussPicture, this);

		discussPictureContainer.setVisibility(View.GONE);

		/*********表情**********/
		emojiHelper = new FaceParser(getActivity());
		// Smiley texts are indexed by the same numbers the buttons receive below.
		smileyTexts = emojiHelper.faceNames;

		chattingImgContainer.setVisibility(View.GONE);

		LinearLayout parent = (LinearLayout) smileyIconList
				.findViewById(com.elleza.android.R.id.smiley_icon_lines);

		// Each child of smiley_icon_lines is a row. Within a row only RelativeLayout cells count,
		// and each cell holds its ImageButton first. For example, two rows of 7 cells give indices
		// 0 to 13 in reading order.
		int childCount = parent.getChildCount();
		int smileIndex = 0;

		// 表情按钮按出现顺序编号，与表情文字一一对应
		for (int i = 0; i < childCount; i++) {

			LinearLayout child = (LinearLayout) parent.getChildAt(i);

			for (int j = 0; j < child.getChildCount(); j++) {

				View smileyItem = child.getChildAt(j);
				if (smileyItem instanceof RelativeLayout) {
					RelativeLayout smiley = (RelativeLayout) smileyItem;
					ImageButton smileyButton = (ImageButton) smiley
							.getChildAt(0);
					// smileIndex keeps counting across rows rather than restarting per row, so the
					// indices run through the whole grid.
					smileyButton.setOnClickListener(new SmileyClickListener(
							this, smileIndex++));
				}

			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
