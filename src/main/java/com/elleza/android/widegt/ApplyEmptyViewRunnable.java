/*
 * Runs after a refresh finishes. It puts the saved empty view back on the inner ListView in place
 * of the loading view, hides the loading view and redraws the adapter.
 */
package com.elleza.android.widegt;

import android.view.View;

/**
 * runnable: 应用空View
 *
 */
final class ApplyEmptyViewRunnable implements Runnable {

    final RefreshPageRunnable refreshTask;

    ApplyEmptyViewRunnable(RefreshPageRunnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public final void run() {
        refreshTask.list.getRefreshableView().setEmptyView(refreshTask.list.emptyView);
        refreshTask.list.loadingView.setVisibility(View.GONE);
        refreshTask.list.adapter.notifyDataSetChanged();
    }

}
