/*
 * Refreshes the contact picker activity's adapter; it is posted to the UI thread after a group's
 * name or member checks change.
 */
package com.elleza.android.module.notice.view;

final class NotifyAdapterRunnable implements Runnable {
    @Override
    public final void run() {
        this.listener.adapter.activity.adapter.notifyDataSetChanged();
    }

    final GroupCheckChangeListener listener;

    NotifyAdapterRunnable(GroupCheckChangeListener listener) {
        this.listener = listener;
    }
}
