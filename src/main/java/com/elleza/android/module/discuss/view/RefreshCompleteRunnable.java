/*
 * Posted by LoadRepliesThread to tell the activity's pull-to-refresh list that refreshing has
 * ended.
 */
package com.elleza.android.module.discuss.view;

final class RefreshCompleteRunnable implements Runnable {
	final LoadRepliesThread loader;

	RefreshCompleteRunnable(LoadRepliesThread loadRepliesThread) {
		loader = loadRepliesThread;
	}

	public final void run() {
		loader.activity.listView.onRefreshComplete();
	}
}
