/*
 * Runnable that DeleteTopicRunnable posts to the UI thread to toast a delete failure when the
 * topic may not be deleted.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class DeleteTopicFailToast implements Runnable {

  final DeleteTopicRunnable parent;

  DeleteTopicFailToast(DeleteTopicRunnable parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    Toast.makeText(parent.activity, "删除失败", Toast.LENGTH_SHORT).show();
  }
}
