/*
 * Read-only: only getters, so a reply's id and text stay as they were given.
 */
package com.elleza.android.module.notice.service.model;

/**
 * 当前用户对收到的通知所作的回复。replyId 为 0 表示还没有回复。
 */
public class MsgInDetail {

	private int replyId;

	private String replyContent;

	public int getReplyId() {
		return replyId;
	}

	public String getReplyContent() {
		return replyContent;
	}

}
