/*
 * Checks the activity's current topic: a canbeDeleted value of 1 starts a DeleteTopicThread, any
 * other value toasts a failure on the UI thread, and a null topic does nothing.
 */
package com.elleza.android.module.discuss.view;

final class DeleteTopicRunnable implements Runnable {

  final DiscussHomeActivity activity;

  DeleteTopicRunnable(final DiscussHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.topic != null) {
      if (activity.topic.getCanbeDeleted() == 1) {
        new DeleteTopicThread(this).start();
      } else {
        activity.runOnUiThread(new DeleteTopicFailToast(this));
      }
    }
  }
}
