/*
 * Applies a loaded page on the main thread: hides the loading view if it is shown, ends the
 * pull-to-refresh state, optionally clears the adapter, then adds each item in order.
 */
package com.elleza.android.widegt;

import android.view.View;

import java.util.List;

final class PageUpdateTask implements Runnable {
	final ListPagerFragment fragment;
	private final List items;
	private final boolean clearExisting;

	PageUpdateTask(ListPagerFragment fragment, List items, boolean clearExisting) {
		this.fragment = fragment;
		this.items = items;
		this.clearExisting = clearExisting;
	}

	@Override
	public final void run() {
		if (fragment.loadingView.getVisibility() == View.VISIBLE) {
			fragment.setLoadingVisible(false);
		}

		this.fragment.listView.onRefreshComplete();
		// Clearing happens even when items is null or empty, so an empty reload leaves an empty
		// list and lets the empty view show.
		if (this.clearExisting) {
			this.fragment.adapter.clear();
		}

		if (this.items != null && !this.items.isEmpty()) {
			int i = 0;

			for (int len = this.items.size(); i < len; ++i) {
				this.fragment.adapter.add(this.items.get(i));
			}
		}

	}
}
