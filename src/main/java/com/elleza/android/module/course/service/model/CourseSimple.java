/*
 * Pairs a course id with its cover address, the same two values CourseModel keeps as id and
 * bookCover, with no other fields.
 */
package com.elleza.android.module.course.service.model;

public class CourseSimple {
	private String bookCover; // 封面地址
	private int courseId;

	public String getBookCover() {
		return bookCover;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setBookCover(String bookCover) {
		this.bookCover = bookCover;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

}
