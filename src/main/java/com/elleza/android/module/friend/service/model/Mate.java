/*
 * Adds a relation status and a phone number to User; both are read-only, and they stay 0 or null
 * until filled.
 */
package com.elleza.android.module.friend.service.model;

import com.elleza.android.app.model.User;

/**
 * A classmate or schoolmate with the relation to the user: -1 refused, 0 not using the app yet
 * (invite by SMS), 1 can be added, 2 already a friend. phone is the SMS target.
 */
public class Mate extends User {

	private int status;

	private String phone;

	public int getStatus() {
		return status;
	}

	public String getPhone() {
		return phone;
	}
}
