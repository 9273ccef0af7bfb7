/*
 * Holds one notice returned by listNotices: its id, sender, text, optional image address, type,
 * send time and read status, plus the msgId of the group message it belongs to.
 */
package com.elleza.android.module.news.service.model;

import com.elleza.android.app.model.User;

/** 通知公告 */
public class Notice {

	private int id;
	private User sender;// 发布者
	private int msgId;// 群发个哟消息ID：是投票数据时就知道哪个通知的投票项了
	private String content; // 通知内容
	private String mmsUrl;// 彩信url: NULL: 非彩信, 其它:图片网络地址
	private String noticeType; // // 通知类型： 0-校方，1-班级
	/**
	 * This is kept as a String, so the 0/1 type codes must be compared as text, e.g.
	 * "1".equals(getNoticeType()).
	 */
	private String createtime; // 发送时间
	private int status; // 通知状态： 0-默认，未读，2-已读， 3-已删除

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	/**
	 * This id is the value that markNoticeRead takes to mark the notice as read.
	 */
	public int getId() {
		return id;
	}

	public String getMmsUrl() {
		return mmsUrl;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public User getSender() {
		return sender;
	}

	public int getStatus() {
		return status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMmsUrl(String mmsUrl) {
		this.mmsUrl = mmsUrl;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
