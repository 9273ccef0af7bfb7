/*
 * Refresh button click handler for the friend-list main activity. All of the refresh logic is in
 * the activity's static startRefresh.
 */
package com.elleza.android.module.friend.view;

import android.view.View;

final class RefreshButtonClickListener implements View.OnClickListener
{
    final FriendListMainActivity activity;

    RefreshButtonClickListener( FriendListMainActivity paramFriendListMainActivity )
    {
      super();
      this.activity = paramFriendListMainActivity;
    }

    public final void onClick(View paramView)
    {
      // Delegates to the activity's static startRefresh, passing the activity explicitly.
      FriendListMainActivity.startRefresh(this.activity);
    }
}
