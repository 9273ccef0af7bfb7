/*
 * Click handler that opens FriendListInviteActivity from the friend-list main activity with an
 * explicit Intent carrying no extras. Unlike the back button handler, it does not finish the main
 * activity.
 */
package com.elleza.android.module.friend.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class InviteButtonClickListener implements View.OnClickListener
{
    final FriendListMainActivity activity;
  
    public final void onClick(View paramView)
    {
      Activity localActivity = this.activity;
      Intent localIntent = new Intent(localActivity, FriendListInviteActivity.class);
      localActivity.startActivity(localIntent);
    }

    InviteButtonClickListener( FriendListMainActivity paramFriendListMainActivity )
    {
      super();
      this.activity = paramFriendListMainActivity;
    }
}
