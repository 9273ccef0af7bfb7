/*
 * Runs on the fragment's executor and loads page 1, which replaces the adapter contents. A
 * non-empty page also resets pageIndex to 1 and updates the last-refresh label.
 */
package com.elleza.android.widegt;

import java.util.List;

import com.elleza.android.app.StuApp;

final class LoadFirstPageTask implements Runnable {
	final ListPagerFragment fragment;

	LoadFirstPageTask(ListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.pageLoader != null && fragment.adapter != null) {
			List items = fragment.pageLoader.loadPage(1);
			if (items != null && !items.isEmpty()) {
				fragment.pageIndex = 1;
				StuApp.mainHandler.post(new UpdateRefreshLabelTask(fragment));
			}

			// Posted even for a null or empty result, so the spinner stops and old rows are
			// cleared.
			fragment.postResult(items, true);
		}
	}
}
