/*
 * Handles the title bar's start-chat button by opening the friend list through Navigator, passing
 * 2 as its second argument.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class MasterListAddListener implements View.OnClickListener {
	final PrivateLetterMasterListActivity activity;

	MasterListAddListener(PrivateLetterMasterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Navigator.startAppFriendList(activity,2);
	}
}
