/*
 * Holds a topic count and a topic list; getCourseTopics returns this shape directly, without the
 * TopicListData wrapper.
 */
package com.elleza.android.module.discuss.service.model;

import java.util.List;

public class TopicModel {
	private int count;
	private List<Topic> topics;

	public int getCount() {
		return count;
	}

	public List<Topic> getTopics() {
		return topics;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTopics(List<Topic> topics) {
		this.topics = topics;
	}
}
