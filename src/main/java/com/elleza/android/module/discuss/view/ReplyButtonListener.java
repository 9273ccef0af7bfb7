/*
 * Starts a reply to the topic itself by passing null to replyTo, unlike ReplyCommentClickListener,
 * which passes the chosen reply.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class ReplyButtonListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	ReplyButtonListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DiscussHomeActivity.replyTo(activity, null);
	}
}
