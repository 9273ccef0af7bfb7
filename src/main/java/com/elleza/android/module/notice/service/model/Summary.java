/*
 * Plain data holder for one sent notice's summary: ids, read, unread and reply counts, content,
 * date, receivers, and the fails and report fields, with one getter and one setter per field and
 * no validation.
 */
package com.elleza.android.module.notice.service.model;

import java.util.List;

public class Summary {
	/**
	 * Separate from msgId; NoticeSendDetailsActivity receives the two as distinct intent extras,
	 * summaryid and msgid.
	 */
	private int summaryId;
	// msgid：整数，通知id
	private int msgId;
	
	// noReadAmount:未读信息个数
	private int noreadAmount;

	/**
	 * Kept as a String, not a number, unlike the read and unread counts.
	 */
	private String fails;

	private String date;

	/**
	 * Null until set; the getter returns the stored list itself, so a caller that changes it
	 * changes this object.
	 */
	private List<String> receivers;

	// readedAmount:已读信息个数
	private int readedAmount;

	private String content;

	private int report;

	private int replyAmount; 

	public int getSummaryId() {
		return summaryId;
	}

	public void setSummaryId(int summaryId) {
		this.summaryId = summaryId;
	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getNoreadAmount() {
		return noreadAmount;
	}

	public void setNoreadAmount(int noreadAmount) {
		this.noreadAmount = noreadAmount;
	}

	public String getFails() {
		return fails;
	}

	public void setFails(String fails) {
		this.fails = fails;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<String> receivers) {
		this.receivers = receivers;
	}

	public int getReadedAmount() {
		return readedAmount;
	}

	public void setReadedAmount(int readedAmount) {
		this.readedAmount = readedAmount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getReport() {
		return report;
	}

	public void setReport(int report) {
		this.report = report;
	}

	public int getReplyAmount() {
		return replyAmount;
	}

	public void setReplyAmount(int replyAmount) {
		this.replyAmount = replyAmount;
	}

}
