package com.elleza.android.widegt;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down starts over from page 1. Pulling up queues the next page on the fragment's executor, behind
 * any pending load.
 */
final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ListPagerFragment fragment;

	ListRefreshListener(ListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadData();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.executor.execute(new LoadNextPageTask(fragment));
	}

}
