/*
 * Applies a delete result on the UI thread. A result of -1 shows a toast, and any other value
 * removes the chat from the shared list and refreshes the list view.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.Toast;

import com.elleza.android.module.news.service.model.Chat;

final class DeleteResultRunnable2 implements Runnable {
	private final int result;
	private final Chat chat;
	final DeleteChatThread thread;
	
	DeleteResultRunnable2(DeleteChatThread thread, int result, Chat chat) {
		this.thread = thread;
		this.result = result;
		this.chat = chat;
	}
  
	@Override
	public void run() {
		if (result == -1) {
			Toast.makeText(thread.listener.listener.activity, "网络异常！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Removes the same Chat object that was read from the row's tag and passed through
			// DeleteChatThread.
			thread.listener.listener.activity.chats.remove(chat);
			thread.listener.listener.activity.adapter.notifyDataSetChanged();
		}
	}
}
