/*
 * Outbox entry with setters for every field except the recipient total. Comparing readedAmount
 * with amount gives read progress, for example 3 read of 10 recipients.
 */
package com.elleza.android.module.notice.service.model;

/**
 * 发件箱中的一条通知：id、概要 id、已读数/总数、发送时间和内容。
 */
public class MsgOut {

	private int id;

	private int summaryId;

	// readedAmount:已读人数
	private int readedAmount;

	// amount:接收总人数
	private int amount;

	private String date;

	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSummaryId() {
		return summaryId;
	}

	public void setSummaryId(int summaryId) {
		this.summaryId = summaryId;
	}

	public int getReadedAmount() {
		return readedAmount;
	}

	public void setReadedAmount(int readedAmount) {
		this.readedAmount = readedAmount;
	}

	/**
	 * There is no setter, so amount keeps the value the object was created with.
	 */
	public int getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
