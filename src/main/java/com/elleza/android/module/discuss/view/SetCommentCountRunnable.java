/*
 * Writes the reply count into the header's topic title view as a label with the number in
 * full-width parentheses, e.g. count 5 shows 评论（5）. It touches a view, so it runs when posted to
 * the UI thread.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;

final class SetCommentCountRunnable implements Runnable {
	private final int count;
	final DiscussHomeActivity activity;
	private final View view;

	SetCommentCountRunnable(DiscussHomeActivity discussHomeActivity, View view, int count) {
		this.activity = discussHomeActivity;
		this.view = view;
		this.count = count;
	}

	public final void run() {
		((TextView) this.view.findViewById(R.id.discuss_home_head_topic)).setText("评论（" + count + "）");
	}
}
