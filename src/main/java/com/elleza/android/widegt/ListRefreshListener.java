package com.elleza.android.widegt;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;

/**
 * Its a() starts over from page 1. Its b() queues the next page on the fragment's executor, behind
 * any pending load.
 */
final class ListRefreshListener implements l<ListView> {
	final ListPagerFragment fragment;

	ListRefreshListener(ListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.loadData();
	}

	@Override
	public final void b() {
		fragment.executor.execute(new LoadNextPageTask(fragment));
	}

}
