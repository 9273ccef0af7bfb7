/*
 * Runs on the UI thread before page 1 is shown: switches the list to always scroll to new rows and
 * empties the shared chat list.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.ListView;

final class ClearChatsRunnable implements Runnable {
	final LoadChatsThread loader;

	ClearChatsRunnable(LoadChatsThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.listView.getRefreshableView().setTranscriptMode(
				ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		// The adapter is notified only when something was actually removed.
		if (!loader.activity.chats.isEmpty()) {
			loader.activity.chats.clear();
			loader.activity.adapter.notifyDataSetChanged();
		}
	}
}
