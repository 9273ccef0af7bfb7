/*
 * Runnable that shows a short delete-failed toast on the activity reached through its worker's
 * owner.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class DeleteFailToast implements Runnable {

  final DeleteReplyWorker worker;

  DeleteFailToast(DeleteReplyWorker worker) {
    this.worker = worker;
  }

  @Override
  public final void run() {
    Toast.makeText(worker.owner.activity, "删除失败", Toast.LENGTH_SHORT).show();
  }
}
