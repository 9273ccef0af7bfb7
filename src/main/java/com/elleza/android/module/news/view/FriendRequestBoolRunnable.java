/*
 * Wraps a call to NewsFriendRequestMainActivity_.callSuperSetLoading with a flag captured at
 * construction, so it can run later as a Runnable; a RuntimeException from that call is logged and
 * swallowed.
 */
package com.elleza.android.module.news.view;

import android.util.Log;

final class FriendRequestBoolRunnable
  implements Runnable
{
  final NewsFriendRequestMainActivity_ activity;
  private final boolean flag;

  FriendRequestBoolRunnable(NewsFriendRequestMainActivity_ activity, boolean flag)
  {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public final void run()
  {
    try
    {
      NewsFriendRequestMainActivity_.callSuperSetLoading(this.activity, this.flag);
      return;
    }
    catch (RuntimeException exception)
    {
      Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", exception);
    }
  }
}
