/*
 * Pairs a category with a paged course list and offers getPageData as a shortcut to that list's
 * courses.
 */
package com.elleza.android.module.course.service.model;

import java.util.List;

public class WwkCourse {
	private WwkCategory category;
	private WwkCourseList list;

	public WwkCategory getCategory() {
		return category;
	}
	public WwkCourseList getList() {
		return list;
	}
	
	/**
	 * Returns null instead of throwing when no list has been set.
	 */
	public List<CourseModel> getPageData() {
		return list == null ? null : list.getPageData();
	}
	public void setCategory(WwkCategory category) {
		this.category = category;
	}
	public void setList(WwkCourseList list) {
		this.list = list;
	}
}
