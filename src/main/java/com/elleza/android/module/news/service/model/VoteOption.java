/*
 * Holds one vote choice: the text that is shown and the short value, such as A or B, that
 * identifies it.
 */
package com.elleza.android.module.news.service.model;

public class VoteOption {

	private String content;
	/** A, B, C ... */
	private String value;

	public String getContent() {
		return content;
	}

	public String getValue() {
		return value;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
