/*
 * Holds two lists of users, friends and teachers; nothing here creates them, so both stay null
 * until their setters are called.
 */
package com.elleza.android.module.friend.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class FriendAtList {
	
	private List<User> friends;
	
	private List<User> teachers;

	public List<User> getFriends() {
		return friends;
	}

	public List<User> getTeachers() {
		return teachers;
	}

	public void setFriends(List<User> friends) {
		this.friends = friends;
	}

	public void setTeachers(List<User> teachers) {
		this.teachers = teachers;
	}
	
	

}
