package com.elleza.android.module.discuss.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.elleza.android.module.discuss.service.model.Topic;

/**
 * Opens DiscussHomeActivity for one topic. The intent carries the topic as Gson JSON, its id, and
 * the class name of the launching fragment. Because that fragment is the one getView picked, it is
 * the parent fragment when one exists. That fragment starts the activity with request code 2, so
 * its onActivityResult receives the outcome.
 */
final class TopicOpenClickListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// Only in state 6 is the fragment's circleId added. Both branches
		// otherwise build the same intent.
		if (adapter.fragment.state == 6) {
			Fragment fragment1 = fragment;
			Topic topic1 = topic;
			// state and circleId are read when the row is clicked, not when it is bound.
			int circleId = adapter.fragment.circleId;
			Intent intent = new Intent(fragment1.getActivity(), DiscussHomeActivity.class);
			Gson gson = new Gson();
			intent.putExtra("ExtraTopic", gson.toJson(topic1));
			intent.putExtra("topicId", topic1.getId());
			intent.putExtra("from", fragment1.getClass().getName());
			intent.putExtra("circleId", circleId);
			// Request code 2 matches the code in the other branch, so result handling does not
			// depend on state.
			fragment1.startActivityForResult(intent, 2);
		} else {
			Fragment fragment1 = fragment;
			Topic topic1 = topic;
			Intent intent = new Intent(fragment1.getActivity(), DiscussHomeActivity.class);
			Gson gson = new Gson();
			intent.putExtra("ExtraTopic", gson.toJson(topic1));
			intent.putExtra("topicId", topic1.getId());
			intent.putExtra("from", fragment1.getClass().getName());
			fragment1.startActivityForResult(intent, 2);
		}

	}

	private final Fragment fragment;
	private final Topic topic;
	final DiscussTopicAdapter adapter;

	TopicOpenClickListener(DiscussTopicAdapter discusstopicadapter,
			Fragment fragment1, Topic topic1) {
		adapter = discusstopicadapter;
		fragment = fragment1;
		topic = topic1;
	}
}
