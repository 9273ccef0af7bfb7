/*
 * Opens the my-group screen for the topic's course with mode 4, passing the activity's class name
 * as the last argument.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class ShareCourseListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	ShareCourseListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.startMyGroupMain(activity, activity.topic
				.getCourse(), 4, activity
				.getClass().getName());
	}
}
