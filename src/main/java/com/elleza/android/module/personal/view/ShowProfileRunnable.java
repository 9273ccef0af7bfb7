/*
 * Fills the header on the UI thread once a profile has loaded: the right button's state, the
 * avatar, and the name, class and school texts.
 */
package com.elleza.android.module.personal.view;

import android.widget.TextView;

final class ShowProfileRunnable implements Runnable {
	private final TextView nameView, classView, schoolView;
	final LoadProfileThread owner;

	ShowProfileRunnable(LoadProfileThread owner, TextView nameView, TextView classView, TextView schoolView) {
		this.owner = owner;
		this.nameView = nameView;
		this.classView = classView;
		this.schoolView = schoolView;
	}

	public final void run() {
		// Posted only when homePage is non-null, which the getter calls below rely on.
		this.owner.owner.refreshActionButton();
		this.owner.owner.showHeadView(this.owner.owner.homePage);
		this.nameView.setText(this.owner.owner.homePage.getName());
		this.classView.setText(this.owner.owner.homePage.getClassName());
		this.schoolView.setText(this.owner.owner.homePage.getSchoolName());
	}
}
