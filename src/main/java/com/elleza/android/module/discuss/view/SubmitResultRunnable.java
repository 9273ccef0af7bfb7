/*
 * Runs on the UI thread after a submit. It hides the loading popup, then on success sets RESULT_OK
 * and finishes the form activity; on failure it toasts and keeps the form open.
 */
package com.elleza.android.module.discuss.view;

import android.app.Activity;
import android.widget.Toast;

final class SubmitResultRunnable implements Runnable {

  final SubmitThread thread;
  private final boolean success; // 是否成功

  SubmitResultRunnable(SubmitThread thread, boolean success) {
    this.thread = thread;
    this.success = success;
  }

  @Override
  public final void run() {
    thread.listener.activity.popupManager.toggleLoading(false);
    // 判断结果，弹出toast
    if (success) {
      // 设置返回结果码
      thread.listener.activity.setResult(Activity.RESULT_OK);
      thread.listener.activity.finish();
    } else {
      Toast.makeText(thread.listener.activity, "提交失败", Toast.LENGTH_SHORT)
          .show();
    }
  }
}
