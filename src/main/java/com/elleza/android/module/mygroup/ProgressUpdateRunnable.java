/*
 * Redraws one exam row by id through the owning fragment's refreshExamItem.
 */
package com.elleza.android.module.mygroup;

final class ProgressUpdateRunnable implements Runnable {
    final DownloadProgressListener host;
    private final int id;

    ProgressUpdateRunnable(DownloadProgressListener host, int id) {
        this.host = host;
        this.id = id;
    }

    public final void run() {
        host.owner.refreshExamItem(id);
    }
}
