/*
 * Prepends a freshly loaded batch of chats to the activity's shared list on the UI thread, then
 * refreshes the adapter.
 */
package com.elleza.android.module.privateletter.view;

import com.elleza.android.module.news.service.model.Chat;

import java.util.List;

final class AddChatsRunnable implements Runnable {
	final LoadChatsThread loader;
	private final List chats;

	AddChatsRunnable(LoadChatsThread loader, List chats) {
		this.loader = loader;
		this.chats = chats;
	}

	@Override
	public void run() {
		// Inserting each chat at index 0 reverses the batch: for a fetched [a, b, c] ahead of
		// existing [x], the list becomes [c, b, a, x].
		for (Chat c : (List<Chat>) chats){
			loader.activity.chats.add(0, c);
		}
		loader.activity.adapter.notifyDataSetChanged();
	}
}
