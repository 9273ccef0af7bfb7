/*
 * Back-button click handler that closes the given friend-list activity and then asks Navigator to
 * open the home screen, passing tab index 3.
 */
package com.elleza.android.module.friend.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class BackButtonClickListener implements View.OnClickListener
{
    final FriendListMainActivity activity;

    public final void onClick(View paramView)
    {
    	this.activity.finish();
    	Navigator.startHomeTab(this.activity, 3);
    }

    BackButtonClickListener( FriendListMainActivity paramFriendListMainActivity )
    {
    	super();
    	this.activity = paramFriendListMainActivity;
    }
}
