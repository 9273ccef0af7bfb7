/*
 * Joins the topic's course and, when addCourse returns 1, marks the activity dirty and opens the
 * discussion form for that course with mode 0; any other result shows a failure message.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.navigation.Navigator;

final class JoinCourseRunnable implements Runnable {
	final DiscussHomeActivity activity;

	JoinCourseRunnable(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 加入微课堂
		int ret = CourseServiceImpl.getInstance().addCourse(activity.topic.getCourse());
		if (ret == 1) {
			DiscussHomeActivity.markDirty(activity);
			Navigator.startDiscussForm(activity, 0, activity.topic.getCourse());
		} else {
			DiscussHomeActivity.showMessage(activity, "添加失败");
		}
	}
}
