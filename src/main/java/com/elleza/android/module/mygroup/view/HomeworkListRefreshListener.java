package com.elleza.android.module.mygroup.view;

import android.widget.ListView;

/**
 * Maps the two pull callbacks: one runs a full reload, the other appends the next page.
 */
final class HomeworkListRefreshListener implements
		com.handmark.pulltorefresh.library.l<ListView> {

	@Override
	public void a() {
		fragment.loadData(false);
	}

	@Override
	public void b() {

		fragment.loadData(true);
	}

	HomeworkListRefreshListener(HomeworkListFragment homeworkListFragment) {
		fragment = homeworkListFragment;
	}

	final HomeworkListFragment fragment;
}
