/*
 * Runnable that SubmitThread posts to the UI thread to show the submitting loading popup.
 */
package com.elleza.android.module.discuss.view;

final class SubmitProgressRunnable implements Runnable {

  final SubmitThread thread;

  SubmitProgressRunnable(SubmitThread thread) {
    this.thread = thread;
  }

  @Override
  public final void run() {
    thread.listener.activity.popupManager.showLoading("提交中...", true);
  }
}
