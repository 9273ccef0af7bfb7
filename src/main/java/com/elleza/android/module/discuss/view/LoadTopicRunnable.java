/*
 * Loads a topic and its replies into the activity and restarts paging at 1. No data posts
 * LoadErrorRunnable, a topic id of 0 posts TopicNotFoundRunnable, and any other topic goes to
 * setupTopicView. The stored topicAndReplies is the data LoadRepliesThread can later reuse.
 */
package com.elleza.android.module.discuss.view;

final class LoadTopicRunnable implements Runnable {
	final DiscussHomeActivity activity;
	private final int topicId;

	LoadTopicRunnable(DiscussHomeActivity activity, int topicId) {
		this.activity = activity;
		this.topicId = topicId;
	}

	@Override
	public final void run() {
		// 重置刷新页码
		activity.page = 1;
		// 获取话题和评论数据
		activity.topicAndReplies = DiscussHomeActivity.fetchTopicAndReplies(activity, this.topicId);
		if (activity.topicAndReplies != null) {
			activity.topic = activity.topicAndReplies.getTopic();
			if (activity.topic.getId() == 0) {
				activity.runOnUiThread(new TopicNotFoundRunnable(this));
			} else {
			    // 绑定话题数据和交互
				DiscussHomeActivity.setupTopicView(activity);
			}
		} else {
			activity.runOnUiThread(new LoadErrorRunnable(this));
		}
	}
}
