/*
 * Shows or hides the fragment's search bar when scrolling stops. It expands the bar if the first
 * visible row is above where it was at the last stop; otherwise it collapses the bar, but only
 * when the list doesn't fit on screen.
 */
package com.elleza.android.module.course.view;

import android.widget.AbsListView;

final class MyGroupScrollListener implements AbsListView.OnScrollListener {

	final MyGroupFragmentNew fragment;

	private int previousFirst;

	private int totalItems;

	private int firstVisible;

	private int visibleItems;

	MyGroupScrollListener(MyGroupFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		this.firstVisible = firstVisibleItem;
		this.totalItems = totalItemCount;
		this.visibleItems = visibleItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {

		// 0 is SCROLL_STATE_IDLE.
		if (state == 0) {
			if (previousFirst > firstVisible) {
				MyGroupFragmentNew.expandSearchBar(fragment);
			} else {
				// When all items are visible, e.g. 5 of 5, the bar is left as it is, so a short
				// list never hides it.
				if (visibleItems < totalItems) {
					MyGroupFragmentNew.collapseSearchBar(fragment);
				}
			}
			previousFirst = firstVisible;
		}
	}

}
