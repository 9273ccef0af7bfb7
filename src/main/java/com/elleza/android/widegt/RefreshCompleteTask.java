package com.elleza.android.widegt;

/**
 * Wraps the single listView.onRefreshComplete() call so it can be passed as a Runnable.
 */
final class RefreshCompleteTask implements Runnable {
    final WjPullToRefreshListView listView;

    RefreshCompleteTask(WjPullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
    	listView.onRefreshComplete();
    }
}
