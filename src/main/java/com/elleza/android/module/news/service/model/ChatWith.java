/*
 * Holds one page of a private conversation: both users, the chats, and the timestamp that
 * getChatWith sets after fetching. getMe and getFriend return a new empty User in place of null,
 * so callers can read them without a null check.
 */
package com.elleza.android.module.news.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class ChatWith {

	private User me;
	private User friend;
	private List<Chat> chats;
	private long timestamp;

	public List<Chat> getChats() {
		return chats;
	}

	public User getFriend() {
		return friend == null ? new User() : friend;
	}

	public User getMe() {
		return me == null ? new User() : me;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setChats(List<Chat> chats) {
		this.chats = chats;
	}

	public void setFriend(User friend) {
		this.friend = friend;
	}

	public void setMe(User me) {
		this.me = me;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
