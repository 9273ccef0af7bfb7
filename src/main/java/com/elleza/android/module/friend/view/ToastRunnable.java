/*
 * Shows the result of an invite attempt as a short toast and records the outcome on the given
 * view. A null error counts as success: the view is hidden and tagged true. Any error leaves the
 * view visible and tags it false. The toast uses the activity reached through the owning thread's
 * listener.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.widget.Toast;

final class ToastRunnable
  implements Runnable
{
  private final String message;
  private final String error;
  private final View view;
  final InviteThread owner;

  ToastRunnable(InviteThread owner, String message, String error, View view)
  {
    this.owner = owner; this.message = message;
    this.error = error;
    this.view = view;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.owner.listener.activity, this.message, Toast.LENGTH_SHORT)
      .show();

    // The tag stores the outcome as a Boolean, so other code can tell a completed invite from a
    // failed one.
    if (this.error == null) {
      this.view.setVisibility(View.GONE);

      this.view.setTag(Boolean.valueOf(true));
    } else {
      this.view.setTag(Boolean.valueOf(false));
    }
  }
}
