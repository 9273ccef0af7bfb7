/*
 * Runs on the UI thread after a report. It hides the loading popup, then on success finishes the
 * activity and toasts success; on failure it toasts failure and keeps the screen open.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class ReportResultRunnable implements Runnable {

  final ReportThread thread;
  private final boolean success; // 是否成功

  ReportResultRunnable(ReportThread thread, boolean success) {
    this.thread = thread;
    this.success = success;
  }

  @Override
  public final void run() {
    thread.listener.activity.popupMenu.toggleLoading(false);
    if (success) {
      thread.listener.activity.finish();
      Toast.makeText(thread.listener.activity, "举报成功",
          Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(thread.listener.activity, "举报失败", Toast.LENGTH_SHORT)
          .show();
    }
  }

}
