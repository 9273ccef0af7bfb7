/*
 * Opens the course team screen for one course when its row is tapped, passing Navigator the course
 * id, a source tag and 1.
 */
package com.elleza.android.module.course.view;

import android.app.Activity;
import android.view.View;

import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.navigation.Navigator;

final class CourseOpenClickListener implements View.OnClickListener {
	final CourseMostAdapter adapter;
	private final CourseModel model;

	CourseOpenClickListener(CourseMostAdapter adapter, CourseModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		// The adapter's context is cast to Activity, so the adapter must have been built with an
		// Activity context.
		Navigator.startCourseTeam((Activity) adapter.context, model.getId(), "CourseMostList", 1);
	}
}
