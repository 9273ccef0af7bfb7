/*
 * Expands the activity's search icon when a scroll stops above the point where the previous scroll
 * stopped, and collapses it otherwise. onScroll records the first visible row, and when scrolling
 * goes idle that row is compared with the one saved at the previous idle.
 */
package com.elleza.android.module.course.view;

import android.widget.AbsListView;

final class CourseMostScrollListener implements AbsListView.OnScrollListener {
	final CourseMostActivity activity;

	private int previousFirst;
	
	private int firstVisible;

	CourseMostScrollListener(CourseMostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisible = firstVisibleItem;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {
		if (state == SCROLL_STATE_IDLE) {
			// Reads the icon's height only once, while expandedHeight is still 0.
			if (activity.expandedHeight == 0) {
				activity.expandedHeight = activity.searchIcon.getHeight();
			}
			if (previousFirst > firstVisible) {
				activity.expandSearchIcon();
			} else {
				activity.collapseSearchIcon();
			}
			previousFirst = firstVisible;
		}
	}
}
