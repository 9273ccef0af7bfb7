/*
 * Background thread behind reloadFromFirstPage. It reloads page 1, clears the list, appends the
 * page if non-empty and always completes the refresh. Unlike RefreshPageRunnable, it leaves the
 * loading and empty views untouched.
 */
package com.elleza.android.widegt;

import java.util.List;

final class ReloadThread extends Thread {

    final WjPullToRefreshListView list;

    ReloadThread(WjPullToRefreshListView list) {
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
            // Posted in finally so the refresh indicator always stops, even when an exception is
            // caught.
            list.handler.post(new RefreshCompleteTask(list));
        }
    }

}
