/*
 * Runnable that ReportThread posts to the UI thread to show the reporting loading popup.
 */
package com.elleza.android.module.discuss.view;

final class ReportProgressRunnable implements Runnable {

  final ReportThread thread;

  ReportProgressRunnable(ReportThread thread) {
    this.thread = thread;
  }

  @Override
  public final void run() {
    thread.listener.activity.popupMenu.showLoading("举报中...", true);
  }

}
