/*
 * Message model. senderId and picUrl have getters only, while id, content, createtime and course
 * can also be set. createtime is kept as the string it was given, with no parsing.
 */
package com.elleza.android.module.news.service.model;

/** 一条私信：文字、图片(picUrl)或分享的课程(course) */
public class Chat {

	private int id;
	private int senderId;
	private String content;
	private String picUrl;
	private String createtime;
	private Course course;

	public int getId() {
		return id;
	}

	public int getSenderId() {
		return senderId;
	}

	public String getContent() {
		return content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getCreatetime() {
		return createtime;
	}

	public Course getCourse() {
		return course;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCourse(Course course) {
		this.course = course;
	}
}
