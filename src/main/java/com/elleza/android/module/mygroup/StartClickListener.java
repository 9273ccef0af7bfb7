/*
 * Opens the discussion form for this course, using the loaded course's id when present and the
 * extras' courseId otherwise; it passes 0, the value the activity's onActivityResult compares
 * requestCode with before refreshing the topic list.
 */
package com.elleza.android.module.mygroup;

import android.app.Activity;
import android.view.View;

import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.navigation.Navigator;

final class StartClickListener implements View.OnClickListener {
	final NewMyGroupMainActivity activity;

	StartClickListener(final NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final NewMyGroupMainActivity activity = this.activity;
		final Activity from = activity;
		final NewMyGroupMainActivity activity2 = activity;
		final CourseModel course = activity.course;

		Navigator.startDiscussForm(from, 0, (course != null) ? course.getId() : activity2.courseId);
	}
}
