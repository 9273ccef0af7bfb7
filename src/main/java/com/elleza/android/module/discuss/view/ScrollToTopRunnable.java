/*
 * Moves the refreshable list's inner ListView to its first row; UpdateReplyListRunnable posts it
 * after clearing the replies.
 */
package com.elleza.android.module.discuss.view;

import android.widget.ListView;

final class ScrollToTopRunnable implements Runnable {
	final UpdateReplyListRunnable task;

	ScrollToTopRunnable(UpdateReplyListRunnable task) {
		this.task = task;
	}

	public final void run() {
		((ListView) task.activity.listView
				.getRefreshableView()).setSelection(0);
	}
}
