package com.elleza.android.app.globaldata;

/**
 * 话题变更标记（进程内）：话题被改动后置位，列表页据此刷新一次后清除
 */
public final class TopicStateDataHolder {

	private boolean topicListChanged;
	private boolean homeChanged;
	private boolean courseTopicChanged;
	private boolean groupTopicChanged;

	public void setTopicListChanged(boolean changed) {
		topicListChanged = changed;
	}

	public void setHomeChanged(boolean changed) {
		homeChanged = changed;
	}

	public boolean isCourseTopicChanged() {
		return courseTopicChanged;
	}

	public void setCourseTopicChanged(boolean changed) {
		courseTopicChanged = changed;
	}

	public boolean isGroupTopicChanged() {
		return groupTopicChanged;
	}

	public void setGroupTopicChanged(boolean changed) {
		groupTopicChanged = changed;
	}
}
