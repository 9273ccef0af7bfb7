/*
 * Turns pull gestures on the chat list into page changes followed by a reload through the
 * activity's loadChats.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.ListView;

final class PullRefreshListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final PrivateLetterDetailedListActivity activity;
	
	PullRefreshListener(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		//上拉刷新
		activity.page = activity.page + 1;
		activity.loadChats();
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		//下拉刷新
		activity.page = 1;
		activity.loadChats();
	}
}
