/*
 * Runs on the UI thread when a refresh starts. It creates a new PopupManager for the activity and
 * shows a loading popup; HideProgressRunnable later closes it through the same progressDialog
 * field.
 */
package com.elleza.android.app.view;

import com.elleza.android.util.PopupManager;

final class ShowProgressRunnable implements Runnable {
    final RefreshThread thread;

    ShowProgressRunnable(RefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.progressDialog = new PopupManager(this.thread.listener.activity);
        this.thread.listener.activity.progressDialog.showLoading("刷新中...", true);
    }
}
