/*
 * Redraws one exam row by id, reaching the fragment through the redownload listener and its dialog
 * listener.
 */
package com.elleza.android.module.mygroup;

final class RefreshItemRunnable implements Runnable {
    final RedownloadClickListener host;
    private final int examId;

    RefreshItemRunnable(RedownloadClickListener host, int examId) {
        this.host = host;
        this.examId = examId;
    }

    public final void run() {
        host.parent.owner.refreshExamItem(examId);
    }
}
