/*
 * Runs on the main thread after a non-empty first page and sets the pull-down header's
 * last-updated label. "hh:mm" is a 12-hour clock without AM/PM, so 14:05 shows as 02:05.
 */
package com.elleza.android.widegt;

import android.text.format.DateFormat;

final class UpdateRefreshLabelTask implements Runnable {
	final ListPagerFragment fragment;

	UpdateRefreshLabelTask(ListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.listView.getLoadingLayoutProxy(true, false)
				.setLastUpdatedLabel(
						"上次刷新: "
								+ DateFormat.format("hh:mm",
										System.currentTimeMillis()).toString());
	}
}
