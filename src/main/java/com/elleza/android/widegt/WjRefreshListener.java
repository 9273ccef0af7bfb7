/*
 * A pull-down resets page to 1 and a pull-up increments it. Each pull then starts its own thread,
 * apart from any still running, which loads that page and passes it to applyLoadedPage. The page
 * is changed on the calling thread before start, so the new thread reads the updated value.
 */
package com.elleza.android.widegt;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class WjRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final WjPullToRefreshListView listView;

	WjRefreshListener(WjPullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.listView.page = 1;
		new PullDownThread(this).start();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.listView.page++;
		new PullUpThread(this).start();
	}
}
