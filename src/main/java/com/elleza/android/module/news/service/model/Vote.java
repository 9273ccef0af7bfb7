/*
 * Holds a vote fetched by getVote: its sender, vote and message ids, title, the option already
 * chosen, creation time and list of options. submitVote takes a message id, a vote id and an
 * option string for the choice being made.
 */
package com.elleza.android.module.news.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class Vote {

	private User sender;// 用户信息
	private int voteId;// 投票ID
	private int messageId;// 对应通知ID或者课程ID
	private String title;// 投票标题
	private String votedOption;// 已经投的选项
	private String createtime;// 投票创建时间
	/**
	 * Each VoteOption pairs its display text with its letter value. getOptions returns this list
	 * as stored, which is null if it was never set.
	 */
	private List<VoteOption> options;

	public String getCreatetime() {
		return createtime;
	}

	public int getMessageId() {
		return messageId;
	}

	public List<VoteOption> getOptions() {
		return options;
	}

	public User getSender() {
		return sender;
	}

	public String getTitle() {
		return title;
	}

	public int getVoteId() {
		return voteId;
	}

	public String getVotedOption() {
		return votedOption;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setOptions(List<VoteOption> options) {
		this.options = options;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVoteId(int voteId) {
		this.voteId = voteId;
	}

	public void setVotedOption(String votedOption) {
		this.votedOption = votedOption;
	}
}
