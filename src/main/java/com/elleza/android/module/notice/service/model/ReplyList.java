/*
 * Pairs a list of Reply objects with a total record count; the setters do no checks, so list may
 * stay null.
 */
package com.elleza.android.module.notice.service.model;

import java.util.List;

public class ReplyList {
	// recordcount:整数，总记录数

	private int recordCount;

	// list:本信息的回复
	private List<Reply> list;

	public List<Reply> getList() {
		return list;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setList(List<Reply> list) {
		this.list = list;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

}
