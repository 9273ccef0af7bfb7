package com.elleza.android.module.mygroup;

import com.elleza.android.app.download.DownloadListener;

/**
 * Turns download callbacks into UI updates. They are posted with runOnUiThread, so they run on the
 * UI thread whatever thread delivers the callback.
 */
final class DownloadProgressListener implements DownloadListener {
    final ExamFragment owner;

    DownloadProgressListener(ExamFragment owner) {
        this.owner = owner;
    }

    public final void onProgress(int taskId) {
        // The activity can be null when the fragment is not attached. Callbacks are dropped then.
        if (owner.activity != null) {
            owner.activity.runOnUiThread(new ProgressUpdateRunnable(this, taskId));
        }
    }

    /**
     * A finished download only needs the same row refresh as progress.
     */
    public final void onFinished(int taskId) {
        onProgress(taskId);
    }

    public final void onFailed(int taskId) {
        if (owner.activity != null) {
            // A failure shows the network/resource error toast first, then refreshes the row.
            owner.activity.runOnUiThread(new NetworkErrorToastRunnable(this));
        }
        onProgress(taskId);
    }
}
