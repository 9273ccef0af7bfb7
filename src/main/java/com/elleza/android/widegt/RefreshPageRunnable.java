/*
 * Runs on a background thread started by setLoading. It resets to page 1, loads it, then posts to
 * the handler in order: clear, append if non-empty, complete the refresh, restore the empty view.
 * The handler runs posts in order, so the empty view returns only after the new items are in.
 */
package com.elleza.android.widegt;

import java.util.List;

/**
 * runnable: 刷新page
 *
 */
final class RefreshPageRunnable implements Runnable {

    final WjPullToRefreshListView list;

    RefreshPageRunnable(WjPullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        list.page = 1;
        List<?> items = list.pageLoader.loadPage(list.page);
        try {
            if (items == null) {
                if (list.page > 1) list.page--;
            } else {
                if (list.page == 1) list.handler.post(new ClearAdapterRunnable(list));
                if (!items.isEmpty()) {
                    list.handler.post(new AppendItemsRunnable(list, items));
                } else {
                    if (list.page > 1) list.page--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so the pull-to-refresh indicator stops even when applying the page
            // throws.
            list.handler.post(new RefreshCompleteTask(list));
        }
        list.handler.post(new ApplyEmptyViewRunnable(this));
    }

}
