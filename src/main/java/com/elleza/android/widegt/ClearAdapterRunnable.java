/*
 * Empties the list before page 1 is appended. An ArrayAdapter is cleared through its own clear;
 * otherwise the shared items list is cleared. The adapter is then notified either way.
 */
package com.elleza.android.widegt;

import android.widget.ArrayAdapter;

/**
 * runnable: 清除Adapter
 *
 */
final class ClearAdapterRunnable implements Runnable {

    final WjPullToRefreshListView list;

    ClearAdapterRunnable(WjPullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public final void run() {
        if (list.arrayAdapter) {
            ((ArrayAdapter) list.adapter).clear();
        } else {
            list.items.clear();
        }
        list.adapter.notifyDataSetChanged();
    }

}
