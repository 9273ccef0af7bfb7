/*
 * Appends a loaded page to the list on its handler, then redraws. An ArrayAdapter gets each item
 * through its own add; any other adapter depends on the shared items list.
 */
package com.elleza.android.widegt;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * runnable: 附加items
 *
 */
final class AppendItemsRunnable implements Runnable {

    final WjPullToRefreshListView list;

    private final List items;

    AppendItemsRunnable(WjPullToRefreshListView list, List items) {
        this.list = list;
        this.items = items;
    }

    @Override
    public final void run() {
        if (list.arrayAdapter) {
            for (Object service : items) ((ArrayAdapter) list.adapter).add(service);
        } else {
            // Only effective if the adapter reads the same list that setAdapterAndItems stored as
            // items.
            list.items.addAll(items);
        }
        list.adapter.notifyDataSetChanged();
    }

}
