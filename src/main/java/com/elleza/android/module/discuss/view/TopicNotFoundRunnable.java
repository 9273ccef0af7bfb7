/*
 * Posted by LoadTopicRunnable when the loaded topic has id 0: shows a long not-found toast and
 * closes the activity.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class TopicNotFoundRunnable implements Runnable {
	final LoadTopicRunnable loader;

	TopicNotFoundRunnable(LoadTopicRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		Toast.makeText(this.loader.activity, "抱歉该话题，已经不存在！", Toast.LENGTH_LONG).show();
		this.loader.activity.finish();
	}
}
