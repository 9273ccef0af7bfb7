/*
 * Extends User with gsid, usid, phone and client values plus a checked flag.
 */
package com.elleza.android.module.notice.service.model;

import com.elleza.android.app.model.User;

public class Member extends User {

	private String gsid;

	private String usid;

	private String phone;

	private int client;
	
	/**
	 * Selection state: NoticeSelectContactActivity counts checked members of a group, and
	 * NoticeSendActivity adds the usid of each checked member of a partly selected group.
	 */
	private boolean checked;
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getClient() {
		return client;
	}

	public String getGsid() {
		return gsid;
	}

	public String getPhone() {
		return phone;
	}

	public String getUsid() {
		return usid;
	}

	public void setClient(int client) {
		this.client = client;
	}

	public void setGsid(String gsid) {
		this.gsid = gsid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

}
