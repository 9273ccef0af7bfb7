/*
 * Pairs a topic with one of its replies for the reply-to-me and @me lists. Both getters return a
 * new empty object in place of null.
 */
package com.elleza.android.module.news.service.model;

import com.elleza.android.module.discuss.service.model.Reply;
import com.elleza.android.module.discuss.service.model.Topic;

public class TopicAndReply {

	private Topic topic;
	private Reply reply;

	public Reply getReply() {
		return reply == null ? new Reply() : reply;
	}

	public Topic getTopic() {
		return topic == null ? new Topic() : topic;
	}

	public void setReply(Reply reply) {
		this.reply = reply;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}
}
