/*
 * Extends User so a reply carries the replier's user fields directly; it adds only the reply text
 * and its date string.
 */
package com.elleza.android.module.notice.service.model;

import com.elleza.android.app.model.User;

/**
 * 对已发通知的一条回复：回复人(用户字段，id 为回复人的用户 id)、回复内容和时间。
 */
public class Reply extends User {

	private String content;

	private String date;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
