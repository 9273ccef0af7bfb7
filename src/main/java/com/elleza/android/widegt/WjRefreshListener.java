package com.elleza.android.widegt;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;

/**
 * Each call starts a new thread. page is reset or advanced before the load, whatever that load
 * returns.
 */
final class WjRefreshListener implements l<ListView> {
	final WjPullToRefreshListView listView;

	WjRefreshListener(WjPullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void a() {
		this.listView.page = 1;
		new PullDownThread(this).start();
	}

	@Override
	public final void b() {
		this.listView.page++;
		new PullUpThread(this).start();
	}
}
