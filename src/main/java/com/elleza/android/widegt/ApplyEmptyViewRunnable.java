package com.elleza.android.widegt;

import android.view.View;
import android.widget.ListView;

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
        ((ListView) refreshTask.list.getRefreshableView()).setEmptyView(refreshTask.list.emptyView);
        refreshTask.list.loadingView.setVisibility(View.GONE);
        refreshTask.list.adapter.notifyDataSetChanged();
    }

}
