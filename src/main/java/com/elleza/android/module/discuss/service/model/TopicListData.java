/*
 * Wraps a topic list response. The outer object extends BaseObject and holds a data section with a
 * count and the topics. getTopics reaches through that section and returns null when data is
 * absent.
 */
package com.elleza.android.module.discuss.service.model;

import com.elleza.android.app.model.BaseObject;

import java.util.List;

public class TopicListData extends BaseObject {
	private TopicList data;

	public TopicList getData() {
		return data;
	}

	public List<Topic> getTopics() {
		return data == null ? null : data.getTopics();
	}

	public void setData(TopicList data) {
		this.data = data;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing TopicListData.
	 */
	class TopicList {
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
}
