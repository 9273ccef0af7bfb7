/*
 * Carries the counters of new items for each module, plus a release number, as returned by the
 * hasnew request. fetchHasNew copies each value into the preferences.
 */
package com.elleza.android.module.news.service.model;

/** 是否有新消息及版本信息 */
public class HasNew {

	/**
	 * fetchHasNew stores this under mack_msg_chat. The other fields go to mack_course,
	 * mack_msg_friend, mack_msg_notice, mack_msg_topic, mack_topic and mack_schdule, and release
	 * goes to mack_version.
	 */
	private int chat;// 是否有待读私信
	private int course;// 是否有待读班级通知
	private int friendRequest;// 是否有待读好友请求
	private int notice;// 是否有待读学校通知
	private int topic4me;// 是否有待读@我()+回复我(
	private int topic;// 是否有待读的话题
	private int schedule;// 是否有待做任务
	// 版本信息
	private int release;// 版本号

	public int getChat() {
		return chat;
	}

	public int getCourse() {
		return course;
	}

	public int getFriendRequest() {
		return friendRequest;
	}

	public int getNotice() {
		return notice;
	}

	public int getRelease() {
		return release;
	}

	public int getSchedule() {
		return schedule;
	}

	public int getTopic() {
		return topic;
	}

	public int getTopic4me() {
		return topic4me;
	}

	public void setChat(int chat) {
		this.chat = chat;
	}

	public void setCourse(int course) {
		this.course = course;
	}

	public void setFriendRequest(int friendRequest) {
		this.friendRequest = friendRequest;
	}

	public void setNotice(int notice) {
		this.notice = notice;
	}

	public void setRelease(int release) {
		this.release = release;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public void setTopic(int topic) {
		this.topic = topic;
	}

	public void setTopic4me(int topic4me) {
		this.topic4me = topic4me;
	}
}
