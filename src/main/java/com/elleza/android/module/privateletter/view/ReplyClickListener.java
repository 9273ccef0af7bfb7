/*
 * Handles a tap on a view whose tag holds a user id. It either reloads the current conversation or
 * switches to another one.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class ReplyClickListener implements View.OnClickListener {
	final PrivateLetterDetailedListActivity activity;

	ReplyClickListener(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public void onClick(View v) {
		// The tag is compared through its string form. A match with partnerId reloads page 1 and
		// hides the view.
		if(Integer.parseInt(v.getTag() + "") == activity.partnerId){
			activity.page = 1;
			activity.loadChats();
			v.setVisibility(View.GONE);
		}else{
			// This branch casts the tag straight to Integer and closes this screen after starting
			// the other conversation.
			Navigator.startPrivateLetter(activity, (Integer) v.getTag());
			activity.finish();
		}
	}
}
