/*
 * Contract for collapsing and expanding the course info panel, implemented by
 * NewMyGroupMainActivity.
 */
package com.elleza.android.module.mygroup;

public interface CourseInfoAnimCallback {
	public void hideCourseInfo();

	public void showCourseInfo();
}
