/*
 * Pairs a list of User objects with a total record count, like ReplyList; neither setter
 * validates, so list may remain null.
 */
package com.elleza.android.module.notice.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class UserList {

	private int recordCount;

	private List<User> list;

	public List<User> getList() {
		return list;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setList(List<User> list) {
		this.list = list;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

}
