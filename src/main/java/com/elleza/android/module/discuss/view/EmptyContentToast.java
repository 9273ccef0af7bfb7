/*
 * Runnable that SubmitThread posts to the UI thread to ask for content when there is neither text
 * nor an attachment.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class EmptyContentToast implements Runnable {

  final SubmitThread thread;

  EmptyContentToast(SubmitThread thread) {
    this.thread = thread;
  }

  @Override
  public final void run() {
    Toast.makeText(thread.listener.activity, "请输入内容", Toast.LENGTH_SHORT)
        .show();
  }
}
