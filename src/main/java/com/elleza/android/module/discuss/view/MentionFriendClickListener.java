package com.elleza.android.module.discuss.view;

import android.view.View;

/**
 * Forwards a click on the form's @ button to the fragment, which opens the friend list to mention
 * a friend, passing the clicked view along.
 */
final class MentionFriendClickListener implements android.view.View.OnClickListener { 
	MentionFriendClickListener(DiscussFormFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.openFriendList(view);
	}
	  
	final DiscussFormFragment_ fragment;
}
