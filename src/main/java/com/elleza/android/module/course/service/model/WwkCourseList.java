/*
 * Package-private page of courses plus a record count, so code outside this package reaches it
 * only through members such as WwkCourse.getList; its fields match CourseList one for one.
 */
package com.elleza.android.module.course.service.model;

import java.util.List;

class WwkCourseList {
	private List<CourseModel> pageData;
	private int recordCount;
	public List<CourseModel> getPageData() {
		return pageData;
	}
	public int getRecordCount() {
		return recordCount;
	}
	public void setPageData(List<CourseModel> pageData) {
		this.pageData = pageData;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
}
