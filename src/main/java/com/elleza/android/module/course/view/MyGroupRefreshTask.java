/*
 * Reloads the fragment's update map and then its course progress, and afterwards asks the fragment
 * to refresh its adapter so badges and counts are drawn again.
 */
package com.elleza.android.module.course.view;

final class MyGroupRefreshTask implements Runnable {
	final MyGroupPageLoader loader;

	MyGroupRefreshTask(MyGroupPageLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyGroupFragmentNew.loadUpdateCourses(this.loader.fragment);
		MyGroupFragmentNew fragment = this.loader.fragment;
		MyGroupFragmentNew.loadCourseProgress(fragment);
		this.loader.fragment.refreshAdapter();
	}
}
