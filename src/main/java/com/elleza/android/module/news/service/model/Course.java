/*
 * Adds only getCourseBookCover, which returns the inherited cover unchanged, so a shared course
 * reads like any CourseSimple.
 */
package com.elleza.android.module.news.service.model;

import com.elleza.android.module.course.service.model.CourseSimple;

/** 私信里分享的课程：课程 id 和封面(即 CourseSimple 的 bookCover) */
public class Course extends CourseSimple {

	public String getCourseBookCover() {
		return getBookCover();
	}
}
