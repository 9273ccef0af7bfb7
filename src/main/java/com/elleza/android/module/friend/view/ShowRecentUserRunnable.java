/*
 * UI-thread task that shows one user in the recent-user row in place of the no-data text. It sets
 * the row's head image and name, and makes a click on the row open that user's profile.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.widegt.HeadView;

final class ShowRecentUserRunnable implements Runnable{
    final FriendListFragment2 owner;
    private final LinearLayout layout;
    private final TextView view;
    private final User headUser;
    private final User clickUser;

	ShowRecentUserRunnable( FriendListFragment2 paramFriendListFragment2, LinearLayout paramLinearLayout, TextView paramTextView, User paramUser1, User paramUser2 ){
		super();
		this.owner=paramFriendListFragment2;
		this.layout=paramLinearLayout;
		this.view=paramTextView;
		this.headUser=paramUser1;
		this.clickUser=paramUser2;
	}

	public final void run(){
		this.layout.setVisibility(View.VISIBLE);
		this.view.setVisibility(View.GONE);
		// findViewById returns the first view with this id under the fragment's root view.
		HeadView headview = (HeadView)this.owner.getView().findViewById(R.id.app_friends_list_icon);
		TextView nameView = (TextView)this.owner.getView().findViewById(R.id.app_friends_list_name);
		headview.setHeadView( this.headUser );
		nameView.setText( this.headUser.getName() );
		// Each run replaces the row's click listener, so the click always goes to the most
		// recently shown user.
		this.layout.setOnClickListener(new RecentUserClickListener(this, this.clickUser));
	}
}
