/*
 * Forwards a click to the fragment's openFriendList, passing the clicked view along, the same call
 * the mention listener makes.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class DiscussFormSubmitListener implements android.view.View.OnClickListener { 
	DiscussFormSubmitListener(DiscussFormFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.openFriendList(view);
	}
	  
	final DiscussFormFragment_ fragment;
}
