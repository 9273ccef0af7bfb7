/*
 * Holds one page of courses together with a record count; the two are set independently, so
 * nothing ties recordCount to the size of pageData.
 */
package com.elleza.android.module.course.service.model;

import java.util.List;

public class CourseList {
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
