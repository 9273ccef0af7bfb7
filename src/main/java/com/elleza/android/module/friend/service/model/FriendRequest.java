/*
 * Holds the requesting users under the key objects; the list stays null when never set.
 */
package com.elleza.android.module.friend.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

/**
 * Payload of friend/request/list: the users who asked to become friends.
 */
public class FriendRequest {

	private List<User> objects;

	public List<User> getObjects() {
		return objects;
	}
}
