/*
 * Handles a click on an exam row's info control. It reads the Exam stored as the view's tag, looks
 * up its DownloadInfo in the owner's downloader, and shows an AlertDialog with the storage
 * directory and file name. The dialog's open, redownload and dismiss buttons go to
 * OpenFileClickListener, RedownloadClickListener and CancelClickListener, each given this listener
 * so they can reach the fragment.
 */
package com.elleza.android.module.mygroup;

import android.app.AlertDialog;
import android.view.View;

import com.elleza.android.app.download.DownloadInfo;
import com.elleza.android.module.mygroup.service.model.Exam;

final class ExamInfoDialogListener implements android.view.View.OnClickListener {
    final ExamFragment owner;

    ExamInfoDialogListener(ExamFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        Exam exam;
        DownloadInfo downloadInfo;
        String message;
        int id;

        exam = (Exam) view.getTag();
        // A view without an Exam tag is ignored and no dialog appears.
        if (exam != null) {

            id = exam.getId();
            message = null;
            downloadInfo = owner.downloader.getInfo(id);
            if (downloadInfo != null) {

                StringBuffer sb = new StringBuffer();
                sb.append("存储目录：" + downloadInfo.getDir() + "\n");
                sb.append("文件名称：" + downloadInfo.getFilename());
                message = sb.toString();
            }

            // With no DownloadInfo the message stays null and a read-failure text is shown
            // instead; the open button still receives the null info.
            if (message == null || message.trim().length() == 0) {
                message = "读取试卷信息失败";
            }

            new AlertDialog.Builder(owner.getActivity())
                    .setNeutralButton("打开", new OpenFileClickListener(this, downloadInfo))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle("试卷信息")
                    .setMessage(message)
                    .setPositiveButton("重新下载", new RedownloadClickListener(this, id))
                    .setNegativeButton("知道了", new CancelClickListener(this))
                    .show();
        }
    }
}
