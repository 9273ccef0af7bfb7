/*
 * Opens the discussion form for the current topic: with no reply it uses mode 1 and the topic id,
 * and with a reply it passes the topic id and that reply's id.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.Reply;
import com.elleza.android.module.navigation.Navigator;

final class SendReplyRunnable implements Runnable {
	final DiscussHomeActivity activity;
	private final Reply reply;

	SendReplyRunnable(DiscussHomeActivity activity, Reply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public final void run() {
		if (reply == null) {
		    Navigator.startDiscussForm(activity, 1, activity.topic.getId());
		} else {
		    Navigator.startDiscussFormForTopic(activity, activity.topic.getId(), reply.getId());
		}
	}
}
