/*
 * Opens a downloaded exam file in an external viewer. It joins the stored directory and file name
 * into a path and builds a VIEW intent for that file with a PDF or Word MIME type. It then starts
 * the intent from the owning fragment; if no app can handle it, a toast says so.
 */
package com.elleza.android.module.mygroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elleza.android.app.download.DownloadInfo;

import java.io.File;

final class OpenFileClickListener implements android.content.DialogInterface.OnClickListener {
    final ExamInfoDialogListener parent;
    private final DownloadInfo downloadInfo;

    OpenFileClickListener(ExamInfoDialogListener parent, DownloadInfo downloadInfo) {
        this.parent = parent;
        this.downloadInfo = downloadInfo;
    }

    public final void onClick(DialogInterface dialog, int which) {

        // Nothing to open when the download info could not be read
        if (downloadInfo == null) {
            return;
        }

        String path = new StringBuilder(String.valueOf(downloadInfo.getDir()))
                .append("/").append(downloadInfo.getFilename())
                .toString();

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(0x10000000);

        Uri uri = Uri.fromFile(new File(path));
        // indexOf > 0 means the extension text appears after the first character, e.g. exam.pdf
        // matches; any other name is opened as Word.
        if (downloadInfo.getFilename().indexOf(".pdf") > 0 ||
                downloadInfo.getFilename().indexOf(".PDF") > 0) {
            intent.setDataAndType(uri, "application/pdf");
        } else {
            intent.setDataAndType(uri, "application/msword");
        }

        try {

            parent.owner.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

            parent.owner.activity.runOnUiThread(new NoViewerToastRunnable(this));
        }

    }
}
