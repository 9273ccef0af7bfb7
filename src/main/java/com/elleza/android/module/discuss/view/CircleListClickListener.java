/*
 * Opens the discussion form from the circle list, passing mode 3 and the activity's circleId to
 * the navigator.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class CircleListClickListener implements View.OnClickListener {
	final CircleListActivity activity;

	CircleListClickListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.startDiscussForm(this.activity, 3, this.activity.circleId);
	}
}
