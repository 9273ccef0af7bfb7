/*
 * Loads the list view's current page on a new background thread, which WjRefreshListener sets to 1
 * first, and passes it to applyLoadedPage.
 */
package com.elleza.android.widegt;

final class PullDownThread extends Thread {
	final WjRefreshListener listener;

	PullDownThread(WjRefreshListener refreshListener) {
		this.listener = refreshListener;
	}

	@Override
	public final void run() {
		listener.listView.applyLoadedPage(
				listener.listView.pageLoader
						.loadPage(this.listener.listView.page));
	}
}
