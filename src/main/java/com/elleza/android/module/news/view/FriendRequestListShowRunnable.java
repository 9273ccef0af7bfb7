/*
 * Wraps a call to NewsFriendRequestMainActivity_.callSuperShowFriendList so it can run later as a
 * Runnable. The list is kept by reference, not copied, and a RuntimeException raised by the call
 * is logged under the activity's tag and not rethrown.
 */
package com.elleza.android.module.news.view;

import android.util.Log;

import java.util.List;

final class FriendRequestListShowRunnable
  implements Runnable
{
  final NewsFriendRequestMainActivity_ activity;
  private final List list;

  FriendRequestListShowRunnable(NewsFriendRequestMainActivity_ activity, List list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void run()
  {
    try
    {
      NewsFriendRequestMainActivity_.callSuperShowFriendList(this.activity, this.list);
      return;
    }
    catch (RuntimeException exception)
    {
      Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", exception);
    }
  }
}
