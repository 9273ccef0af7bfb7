/*
 * Handles the delete entry of the long-press popup. It starts a background delete of the message
 * on the pressed row and closes the popup at once, without waiting for the result.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Chat;

final class DeleteMessageListener implements View.OnClickListener {
	final MessageLongClickListener listener;
	private final View view;
	
	DeleteMessageListener(MessageLongClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}
  
	@Override
	public void onClick(View v) {
		Chat chat = (Chat) view.getTag(R.layout.privateletter_detailed_list_item);
		// With no Chat tagged, no thread starts and the popup stays open.
		if (chat != null) {
			new DeleteChatThread(this, chat).start();
			if (listener.activity.popupWindow != null) listener.activity.popupWindow.dismiss();
		}
	}
}
