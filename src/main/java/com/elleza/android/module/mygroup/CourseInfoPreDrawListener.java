/*
 * Before each frame, copies the course info panel's first nonzero height into expandedHeight and
 * then keeps it, so heights seen while hideCourseInfo shrinks the panel never replace
 * showCourseInfo's target.
 */
package com.elleza.android.module.mygroup;

import android.view.ViewTreeObserver;

final class CourseInfoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final NewMyGroupMainActivity activity;

	CourseInfoPreDrawListener(final NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreDraw() {
		if (activity.courseInfo.getHeight() > 0 && activity.expandedHeight == 0) {
			activity.expandedHeight = activity.courseInfo.getHeight();
		}
		return true;
	}
}
