/*
 * Shows a long toast reading "No such user!" in the invite activity, reached through SearchLoader
 * and its click listener.
 */
package com.elleza.android.module.friend.view;

import android.widget.Toast;

final class NoUserToast
  implements Runnable
{
  final SearchLoader parent;

  NoUserToast(SearchLoader parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.parent.parent.activity, "没有该用户！", Toast.LENGTH_LONG)
      .show();
  }
}
