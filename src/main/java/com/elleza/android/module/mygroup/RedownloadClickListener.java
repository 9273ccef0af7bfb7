/*
 * Resets an exam's download record through markFailed with version 0 and starts the download
 * again. It then redraws that row on the UI thread through RefreshItemRunnable.
 */
package com.elleza.android.module.mygroup;

import android.content.DialogInterface;

final class RedownloadClickListener implements android.content.DialogInterface.OnClickListener {
    final ExamInfoDialogListener parent;
    private final int examId;

   
    RedownloadClickListener(ExamInfoDialogListener parent, int examId) {
        this.parent = parent;
        this.examId = examId;
    }

    public final void onClick(DialogInterface dialog, int which) {
      
        parent.owner.downloader.markFailed(examId, 0);
        parent.owner.downloader.start(examId);
        parent.owner.getActivity().runOnUiThread(new RefreshItemRunnable(this, examId));
    }
}
