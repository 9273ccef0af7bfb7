package com.elleza.android.widegt;

/**
 * Reads page after pulling up has advanced it and loads it on this thread.
 */
final class PullUpThread extends Thread {
	final WjRefreshListener listener;

	PullUpThread(WjRefreshListener refreshListener) {
		this.listener = refreshListener;
	}

	@Override
	public final void run() {
		this.listener.listView.applyLoadedPage(
				this.listener.listView.pageLoader
						.loadPage(this.listener.listView.page));
	}
}
