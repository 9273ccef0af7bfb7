/*
 * Dialog button listener bound to one reply: on the positive button it hands that reply to
 * DiscussHomeActivity.deleteReply, and it ignores every other button.
 */
package com.elleza.android.module.discuss.view;

import android.content.DialogInterface;

import com.elleza.android.module.discuss.service.model.Reply;

final class ConfirmDeleteReplyListener implements DialogInterface.OnClickListener {
	final DiscussHomeActivity activity;
	private final Reply reply;

	ConfirmDeleteReplyListener(DiscussHomeActivity activity, Reply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			DiscussHomeActivity.deleteReply(activity, reply);
		}
	}
}
