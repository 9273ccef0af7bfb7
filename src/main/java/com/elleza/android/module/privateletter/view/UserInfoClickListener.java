/*
 * Opens a detail screen for the user id stored as the clicked view's tag, passing 0 and a fixed
 * label.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class UserInfoClickListener implements View.OnClickListener {

	final PrivateLetterDetailedListActivity activity;

	UserInfoClickListener(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The tag is turned into text and parsed, so a missing or non-numeric tag throws
		// NumberFormatException.
		Navigator.startCourseDetail(activity,
				Integer.parseInt(view.getTag() + ""), 0, "PersonalInfoDynamic");
	}
}
