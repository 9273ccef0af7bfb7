/*
 * Handles the invite search button by hiding the keyboard and choosing the list's page loader from
 * the keyword. Whitespace-only text such as "  " trims to empty and installs EmptySearchLoader,
 * with setLoading(false). Any other text installs SearchLoader, and setLoading(true) starts
 * loading results.
 */
package com.elleza.android.module.friend.view;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.util.KeyboardUtils;

final class InviteSearchClickListener
  implements View.OnClickListener
{
  final FriendListInviteActivity activity;

  InviteSearchClickListener(FriendListInviteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // Resets the pull mode to bottom-only before the loader is swapped.
    this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

    KeyboardUtils.hideKeyboard(this.activity, v);

    // Read only to choose the loader; SearchLoader reads the field again for every page.
    String keyword = this.activity.keywordEdit.getText().toString();

    if ((keyword == null) || (keyword.trim().length() == 0)) {
      this.activity.listView.setPageLoader(new EmptySearchLoader(this));
      this.activity.listView.setLoading(false);
    } else {
      this.activity.listView.setPageLoader(new SearchLoader(this));
      this.activity.listView.setLoading(true);
    }
  }
}
