/*
 * Holds one entry of the chat group list: the other user, the entry's content and time, and an int
 * hasNew flag, all set and read through plain getters and setters.
 */
package com.elleza.android.module.news.service.model;

import com.elleza.android.app.model.User;

/** 私信分组 */
public class ChatGroup {

	private User user;
	private String content;
	private String createtime;
	private int hasNew;

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getHasNew() {
		return hasNew;
	}

	public User getUser() {
		return user;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setHasNew(int hasNew) {
		this.hasNew = hasNew;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
