package com.elleza.android.module.course.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader2;

final class MyGroupPageLoader implements PageLoader2 {
	final MyGroupFragmentNew fragment;

	MyGroupPageLoader(MyGroupFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public final List loadPage(int pageNo) {
		// Page 1 is a fresh load, so update and progress data are also reloaded on the fragment's
		// executor while the list loads.
		if (pageNo == 1) {
			fragment.executor.execute(new MyGroupRefreshTask(this));
		}
		// A selectedIndex of -1 loads the user's own courses, the same list for every page number;
		// any other value loads that friend's courses for the requested page.
		List courseList = (fragment.selectedIndex == -1 ? fragment.courseService
				.getMyCourses() : fragment.courseService.getFriendCourses(
				fragment.selectedIndex, pageNo));
		return courseList;
	}
}
