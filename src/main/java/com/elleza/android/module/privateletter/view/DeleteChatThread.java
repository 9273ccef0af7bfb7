/*
 * Deletes one chat through the chat service off the UI thread, then hands the service's result to
 * DeleteResultRunnable2 on the UI thread.
 */
package com.elleza.android.module.privateletter.view;

import com.elleza.android.module.news.service.model.Chat;

final class DeleteChatThread extends Thread {
	private final Chat chat;
	final DeleteMessageListener listener;
	
	DeleteChatThread(DeleteMessageListener listener, Chat chat) {
		this.listener = listener;
		this.chat = chat;
	}

	@Override
	public void run() {
		// The activity is reached through the delete listener and then the long-click listener
		// that created it.
		int result = listener.listener.activity.chatService.deleteChat(listener.listener.activity.partnerId, chat.getId());
		listener.listener.activity.runOnUiThread(new DeleteResultRunnable2(this, result, chat));
	}
}
