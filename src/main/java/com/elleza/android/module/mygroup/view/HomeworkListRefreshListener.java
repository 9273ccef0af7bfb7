/*
 * Maps pull gestures to loads: pulling up appends the next page, and pulling down reloads from
 * scratch.
 */
package com.elleza.android.module.mygroup.view;

import android.widget.ListView;

final class HomeworkListRefreshListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// loadData(false) takes the initial branch of LoadHomeworkThread, which resets page to 0
		// and then fetches page 1.
		fragment.loadData(false);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {

		fragment.loadData(true);
	}

	HomeworkListRefreshListener(HomeworkListFragment homeworkListFragment) {
		fragment = homeworkListFragment;
	}

	final HomeworkListFragment fragment;
}
