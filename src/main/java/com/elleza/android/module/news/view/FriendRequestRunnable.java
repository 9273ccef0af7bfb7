package com.elleza.android.module.news.view;

import android.util.Log;

/**
 * Calls the base loadRequests for the activity when run. A RuntimeException is logged and swallowed.
 */
final class FriendRequestRunnable
  implements Runnable
{
  final NewsFriendRequestMainActivity_ activity;

  FriendRequestRunnable(NewsFriendRequestMainActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      NewsFriendRequestMainActivity_.callSuperLoadRequests(this.activity);
      return;
    }
    catch (RuntimeException exception)
    {
      Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", exception);
    }
  }
}
