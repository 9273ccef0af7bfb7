package com.elleza.android.module.discuss.view;

import android.view.View;

/**
 * Forwards a click on the form's mention control (the @ button) to the fragment, which opens the
 * friend list; the clicked view is passed along to hide the keyboard from it.
 */
final class DiscussFormMentionListener implements android.view.View.OnClickListener { 
	DiscussFormMentionListener(DiscussFormFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.openFriendList(view);
	}
	  
	final DiscussFormFragment_ fragment;
}
