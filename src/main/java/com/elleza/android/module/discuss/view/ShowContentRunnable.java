/*
 * Runs the fragment's inherited reloadTopicList through superReloadTopicList when the handler runs
 * this runnable.
 */
package com.elleza.android.module.discuss.view;

import android.util.Log;

final class ShowContentRunnable
  implements Runnable
{
  final DiscussListFragment fragment;

  ShowContentRunnable(DiscussListFragment discussListFragment)
  {
    fragment = discussListFragment;
  }

  @Override
  public final void run()
  {
    // A RuntimeException is logged instead of being thrown, so it does not escape the posted task.
    try
    {
      fragment.superReloadTopicList();
    }
    catch (RuntimeException e)
    {
      Log.e("DiscussFragment_", "A runtime exception was thrown while executing code in a runnable", e);
    }
  }
}
