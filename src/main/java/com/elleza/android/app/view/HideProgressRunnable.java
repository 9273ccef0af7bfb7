package com.elleza.android.app.view;

final class HideProgressRunnable implements Runnable {
    final RefreshThread thread;

    HideProgressRunnable(RefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // ShowProgressRunnable sets this field, and RefreshThread posts it first.
        this.thread.listener.activity.progressDialog.toggleLoading(false);
    }
}
