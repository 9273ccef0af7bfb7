/*
 * Holds a course's star rating and its support count as plain integers, with getters and setters
 * and no checks on either value.
 */
package com.elleza.android.module.course.service.model;

public class CourseComment {
	private int commentStar;
	private int supportCount;

	public int getCommentStar() {
		return commentStar;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public void setCommentStar(int commentStar) {
		this.commentStar = commentStar;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}
}
