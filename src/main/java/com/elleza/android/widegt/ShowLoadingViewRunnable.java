/*
 * Sets the loading view to VISIBLE; posted by setLoading(true) onto the list's handler.
 */
package com.elleza.android.widegt;

import android.view.View;

/**
 * runnable: 显示加载View
 *
 */
final class ShowLoadingViewRunnable implements Runnable {

    final WjPullToRefreshListView list;

    ShowLoadingViewRunnable(WjPullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        list.loadingView.setVisibility(View.VISIBLE);
    }

}
