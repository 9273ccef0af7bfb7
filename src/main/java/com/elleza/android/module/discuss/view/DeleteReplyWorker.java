/*
 * Background thread that reaches the activity and the reply through its DeleteReplyRunnable owner.
 */
package com.elleza.android.module.discuss.view;

/**
 * Runs off the UI thread. Action 1 deletes by owner.reply's id and resets page to 1 before
 * reloadReplies; any other value shows the failure toast.
 */
final class DeleteReplyWorker extends Thread {

  private final int action; // 1表示执行删除,否则提示删除失败

  // other property
  final DeleteReplyRunnable owner;

  /**
   * @param parent
   * @param action
   *          1表示执行删除,否则提示删除失败
   */
  DeleteReplyWorker(DeleteReplyRunnable parent, final int action) {
    this.owner = parent;
    this.action = action;
  }

  @Override
  public final void run() {
    if (action == 1) {
      owner.activity.topicService.deleteTopic(owner.reply.getId());
      // page is reset before reloadReplies so the reload starts from the first page rather than
      // the page last loaded.
      owner.activity.page = 1;
      owner.activity.reloadReplies();
    } else {
      // A toast may only be shown on the UI thread, so the failure path is posted there instead of
      // run on this thread.
      owner.activity.runOnUiThread(new DeleteFailToast(this));
    }
  }
}
