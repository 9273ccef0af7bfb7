/*
 * Holds one discussion topic as a bean. It carries the text, time, sender and mentioned users,
 * plus the course it belongs to (id, name, book cover), a reply count and flags for deletability,
 * recommendation and whether the course is the user's. Two accessors adjust raw values: getSender
 * substitutes an empty User for null, and isMyCourse turns the int flag into a boolean.
 */
package com.elleza.android.module.discuss.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class Topic {
	private List<User> atUsers;

	/**
	 * Starts at 0 and is returned unconverted as an int, unlike isMyCourse.
	 */
	private int canbeDeleted = 0;

	private String content;

	private int course;

	private String courseBookCover;
	
	private String courseName;

	private String createtime;

	private int id;

	/**
	 * Defaults to 1, so a topic whose flag is never set counts as the user's course.
	 */
	private int isMyCourse = 1;

	private int isRecommended;

	private int replyCount;

	private String resourceUrl;

	private User sender;

	public List<User> getAtUsers() {
		return atUsers;
	}

	public int getCanbeDeleted() {
		return canbeDeleted;
	}

	public String getContent() {
		return content;
	}

	public int getCourse() {
		return course;
	}

	public String getCourseBookCover() {
		return courseBookCover;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public int getIsRecommended() {
		return isRecommended;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public User getSender() {
		// A new empty User is returned on each call when sender is null, so callers can read
		// sender fields without a null check, but edits to it are lost.
		if (sender == null)
			return new User();
		return sender;
	}

	public boolean isMyCourse() {
		// Only the exact value 1 gives true; for example, 0 or 2 both give false.
		return this.isMyCourse == 1;
	}

	public void setAtUsers(List<User> atUsers) {
		this.atUsers = atUsers;
	}

	public void setCanbeDeleted(int canbeDeleted) {
		this.canbeDeleted = canbeDeleted;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCourse(int course) {
		this.course = course;
	}

	public void setCourseBookCover(String courseBookCover) {
		this.courseBookCover = courseBookCover;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsMyCourse(int isMyCourse) {
		this.isMyCourse = isMyCourse;
	}

	/**
	 * The parameter name differs, but the value is stored in isRecommended and read back by
	 * getIsRecommended.
	 */
	public void setIsRecommended(int isHighQuality) {
		this.isRecommended = isHighQuality;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}
}
