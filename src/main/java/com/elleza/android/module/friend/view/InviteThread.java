/*
 * Runs addFriend for one mate on its own thread, then hands the message, the raw error and the
 * tapped view to ToastRunnable on the UI thread, where views may be touched.
 */
package com.elleza.android.module.friend.view;

import android.view.View;

import com.elleza.android.module.friend.service.model.Mate;

/**
 * Sends a friend request off the UI thread and posts the outcome to ToastRunnable.
 */
final class InviteThread extends Thread
{
  final InviteClickListener listener;
  private final Mate mate;
  private final View view;

  InviteThread(InviteClickListener listener, Mate mate, View view)
  {
    this.listener = listener;
    this.mate = mate;
    this.view = view;
  }

  @Override
  public final void run()
  {
    // addFriend returns null on success, the error text otherwise.
    String error = this.listener.activity.friendService.addFriend(this.mate.getId());
    // A null error gives the fixed success text; any error text is shown as it is.
    String message = error == null ? "邀请发送成功！" : error;
    this.listener.activity.runOnUiThread(new ToastRunnable(this, message, error, this.view));
  }
}
