/*
 * Click handler for the recent-user row that opens the personal info screen for the stored user's
 * id. The clicked view's context must be an Activity because of the cast.
 */
package com.elleza.android.module.friend.view;

import android.app.Activity;
import android.view.View;

import com.elleza.android.app.model.User;
import com.elleza.android.module.navigation.Navigator;

final class RecentUserClickListener implements View.OnClickListener{
	final ShowRecentUserRunnable owner;
	private final User user;

	RecentUserClickListener(ShowRecentUserRunnable paramShowRecentUserRunnable, User paramUser){
		super();
		this.owner=paramShowRecentUserRunnable;
		this.user = paramUser;
	}

	public final void onClick( View view ){
		// A null user turns the click into a no-op.
		if ( this.user != null ) 
			Navigator.startPersonalInfo((Activity)view.getContext(), this.user.getId());
	}
}
