/*
 * Holds one reply in a topic's reply page as a bean of getters and setters. It records the text,
 * creation time, resource URL, sender, the user it is addressed to and a list of mentioned users.
 */
package com.elleza.android.module.discuss.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class Reply {
	/**
	 * Boxed Integer, so an absent target user can be null, unlike the primitive id.
	 */
	private Integer atUserId;

	private String atUserName;

	private List<User> atUsers;

	/**
	 * Starts at 0 and is changed only through its setter; the getter returns the raw int.
	 */
	private int canbeDeleted = 0;

	private String content;

	private String createtime;

	private int id;

	private String resourceUrl;

	private User sender;

	public Integer getAtUserId() {
		return atUserId;
	}

	public String getAtUserName() {
		return atUserName;
	}

	public List<User> getAtUsers() {
		return atUsers;
	}

	public int getCanbeDeleted() {
		return canbeDeleted;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public User getSender() {
		// Never returns null: a missing sender yields a new empty User on each call, so changes
		// made to that object are not kept on the reply.
		if (sender == null)
			return new User();
		return sender;
	}

	public void setAtUserId(Integer atUserId) {
		this.atUserId = atUserId;
	}

	public void setAtUserName(String atUserName) {
		this.atUserName = atUserName;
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

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}
}
