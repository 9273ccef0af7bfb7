/*
 * Sets the loading view to GONE; posted by setLoading(false) onto the list's handler.
 */
package com.elleza.android.widegt;

import android.view.View;

/**
 * runnable: 隐藏加载View
 *
 */
final class HideLoadingViewRunnable implements Runnable {

    final WjPullToRefreshListView list;

    HideLoadingViewRunnable(WjPullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        list.loadingView.setVisibility(View.GONE);
    }

}
