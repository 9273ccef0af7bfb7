/*
 * Runs on the fragment's executor, loads page pageIndex + 1 and posts it for appending. pageIndex
 * advances only on a non-empty page, so an empty result retries that page next time; e.g.
 * pageIndex 2 requests page 3.
 */
package com.elleza.android.widegt;

import java.util.List;

final class LoadNextPageTask implements Runnable {
	final ListPagerFragment fragment;

	LoadNextPageTask(ListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.pageLoader != null && fragment.adapter != null) {
			List items = fragment.pageLoader.loadPage(fragment.pageIndex + 1);
			if (items != null && !items.isEmpty()) {
				  ++fragment.pageIndex;
			}

			fragment.postResult(items, false);
		}
	}
}
