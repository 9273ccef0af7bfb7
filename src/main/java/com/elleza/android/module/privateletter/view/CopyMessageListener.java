/*
 * Handles the copy entry of the long-press popup. It copies the text of the message on the pressed
 * row to the clipboard and closes the popup.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Chat;
import com.elleza.android.util.DensityUtil;

final class CopyMessageListener implements View.OnClickListener {
	final MessageLongClickListener listener;
	private final View view;
	
	CopyMessageListener(MessageLongClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}
  
	@Override
	public void onClick(View v) {
		// Reads the Chat from the pressed row passed in at construction, not from the clicked menu
		// view v.
		Chat chat = (Chat) view.getTag(R.layout.privateletter_detailed_list_item);
		// With no Chat tagged, nothing is copied and the popup stays open.
		if (chat != null) {
			DensityUtil.copyToClipboard(chat.getContent(),
					listener.activity);
			if (listener.activity.popupWindow != null) listener.activity.popupWindow.dismiss();
		}
	}
}
