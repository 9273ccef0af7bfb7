/*
 * Wraps a call to NewsFriendRequestMainActivity_.callSuperRemoveRequest with the int code captured
 * at construction, so it can run later as a Runnable; a RuntimeException from the call is logged
 * rather than propagated.
 */
package com.elleza.android.module.news.view;

import android.util.Log;

final class FriendRequestIntRunnable
  implements Runnable
{
  final NewsFriendRequestMainActivity_ activity;
  private final int code;

  FriendRequestIntRunnable(NewsFriendRequestMainActivity_ activity, int code)
  {
    this.activity = activity;
    this.code = code;
  }

  @Override
  public final void run()
  {
    try
    {
      NewsFriendRequestMainActivity_.callSuperRemoveRequest(this.activity, this.code);
      return;
    }
    catch (RuntimeException exception)
    {
      Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", exception);
    }
  }
}
