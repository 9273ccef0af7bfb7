/*
 * Handles a click on a row's source label by asking DiscussFragment to open that topic's course.
 * It uses the adapter's own fragment rather than its parent.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.module.discuss.service.model.Topic;

final class TopicAuthorClickListener implements android.view.View.OnClickListener { 
	TopicAuthorClickListener(DiscussTopicAdapter discusstopicadapter, Topic topic) {
		adapter = discusstopicadapter;
		this.topic = topic;
	}

	@Override
	public final void onClick(View view) {
		DiscussFragment.openTopicCourse(adapter.fragment, topic);
	}
	  
	private final Topic topic;
	final DiscussTopicAdapter adapter;
}
