/*
 * Restyles the tapped row as read on the UI thread, reaching the fragment through the read thread
 * and its click listener.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

final class NoticeReadUiTask implements Runnable {
    final NoticeReadThread thread;
    private final View view;
    NoticeReadUiTask(NoticeReadThread t, View view) {
        this.thread = t;
        this.view = view;
    }
    
    @Override
    public void run() {
        NoticeListFragment.applyReadStyle(thread.listener.fragment, view, true);
    }
}
