/*
 * Runs the fragment's inherited toggleEmptyState on the handler's thread, passing on the flag it
 * was built with.
 */
package com.elleza.android.module.discuss.view;

import android.util.Log;

final class SetRefreshingRunnable
  implements Runnable
{
  final DiscussListFragment fragment;
  /**
   * Fixed when the runnable is built, so the value passed in is the one used later.
   */
  private final boolean emptyState;

  SetRefreshingRunnable(DiscussListFragment discussListFragment, boolean emptyState)
  {
    fragment = discussListFragment;
    this.emptyState = emptyState;
  }

  @Override
  public final void run()
  {
    // A RuntimeException is logged instead of being thrown, so it does not escape the posted task.
    try
    {
      fragment.superToggleEmptyState(emptyState);
    }
    catch (RuntimeException e)
    {
      Log.e("DiscussFragment_", "A runtime exception was thrown while executing code in a runnable", e);
    }
  }
}
