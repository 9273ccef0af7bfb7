/*
 * Runs the fragment's inherited loadTopics off the UI thread, through superLoadTopics.
 */
package com.elleza.android.module.discuss.view;

import android.util.Log;

final class RefreshListRunnable
  implements Runnable
{
  final DiscussListFragment fragment;

  RefreshListRunnable(DiscussListFragment discussListFragment)
  {
    fragment = discussListFragment;
  }

  @Override
  public final void run()
  {
    // A RuntimeException is logged instead of being thrown, so it does not escape the executor
    // thread.
    try
    {
      fragment.superLoadTopics();
    }
    catch (RuntimeException e)
    {
      Log.e("DiscussFragment_", "A runtime exception was thrown while executing code in a runnable", e);
    }
  }
}
