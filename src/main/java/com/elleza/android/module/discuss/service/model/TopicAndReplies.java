/*
 * Pairs a topic with one page of its replies. getTopic substitutes a new empty Topic for null,
 * while getReplies may return null.
 */
package com.elleza.android.module.discuss.service.model;

import java.util.List;

public class TopicAndReplies {
	private List<Reply> replies;
	private Topic topic;

	public List<Reply> getReplies() {
		return replies;
	}

	public Topic getTopic() {
		if (topic == null)
			return new Topic();
		return topic;
	}

	public void setReplies(List<Reply> replies) {
		this.replies = replies;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}
}
