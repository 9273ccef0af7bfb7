/*
 * Opens the discussion screen for the topic bound to a row, by the topic's id;
 * TopicReplyListAdapter sets it on the whole row after filling in any missing sender.
 */
package com.elleza.android.module.news.view;

import android.view.View;

import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.navigation.Navigator;

/** 
 * @Description: 点击列表项打开话题
 */
final class TopicItemClickListener implements View.OnClickListener {
	final TopicReplyListAdapter parent;

	private final Topic topic;

	TopicItemClickListener(TopicReplyListAdapter parent2, Topic topic2) {
		this.parent = parent2;
		this.topic = topic2;
	}

	@Override
	public void onClick(View v) {
		Navigator.startDiscussHome(this.parent.activity, this.topic.getId());
	}
}
