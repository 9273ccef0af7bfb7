/*
 * Loads the profile off the UI thread, fetching it only when the fragment has none cached. It then
 * sets the friend and invite flags and posts ShowProfileRunnable to fill the header.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.widget.TextView;

final class LoadProfileThread extends Thread {
	private final TextView nameView, classView, schoolView;
	final PersonalInfoFragment owner;

	LoadProfileThread(PersonalInfoFragment owner, TextView nameView, TextView classView, TextView schoolView) {
		this.owner = owner;
		this.nameView = nameView;
		this.classView = classView;
		this.schoolView = schoolView;
	}

	public final void run() {
		if (this.owner.homePage == null) {
			this.owner.homePage = this.owner.personalService.getHomePage(this.owner.userId);
		}
		if (this.owner.homePage != null) {
			// isFriend is true only for a server value of 1; canInvite only for a privacy value of
			// 0.
			this.owner.isFriend = (this.owner.homePage.getIsFriend() == 1);
			this.owner.canInvite = this.owner.homePage.getPrivacy().getCanBeInvite() == 0;
			Activity activity = this.owner.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new ShowProfileRunnable(this, this.nameView, this.classView, this.schoolView));
			}
		}
		// Reached whether or not a profile was loaded, so the spinner shown in onActivityCreated
		// is dismissed in both outcomes.
		this.owner.popup.toggleLoading(false);
	}
}
