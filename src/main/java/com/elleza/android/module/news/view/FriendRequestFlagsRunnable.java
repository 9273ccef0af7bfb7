/*
 * Wraps a call to NewsFriendRequestMainActivity_.callSuperHandleDecision so it can run later as a
 * Runnable, passing the accept flag, code and position captured at construction in that order; a
 * RuntimeException from the call is logged and swallowed.
 */
package com.elleza.android.module.news.view;

import android.util.Log;

final class FriendRequestFlagsRunnable
  implements Runnable
{
  final NewsFriendRequestMainActivity_ activity;
  private final boolean accept;
  private final int code;
  private final int position;

  FriendRequestFlagsRunnable(NewsFriendRequestMainActivity_ activity, boolean accept, int code, int position)
  {
    this.activity = activity;
    this.accept = accept;
    this.code = code;
    this.position = position;
  }

  @Override
  public final void run()
  {
    try
    {
      NewsFriendRequestMainActivity_.callSuperHandleDecision(this.activity, this.accept, this.code, this.position);
      return;
    }
    catch (RuntimeException exception)
    {
      Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", exception);
    }
  }
}
