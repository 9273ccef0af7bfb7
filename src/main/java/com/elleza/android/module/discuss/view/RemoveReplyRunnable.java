/*
 * UI-thread step that removes one reply from the activity's list, then redraws the list and the
 * header's empty state.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.discuss.service.model.Reply;

/**
 * 在界面线程把一条评论从列表中移除，并按剩余条数显示或隐藏空状态
 */
final class RemoveReplyRunnable implements Runnable {
	final DiscussHomeActivity activity;
	private final Reply reply;

	RemoveReplyRunnable(DiscussHomeActivity activity, Reply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public final void run() {
		// remove drops only the first reply equal to this one; if none matches, the list stays the
		// same.
		activity.replies.remove(reply);
		activity.adapter.notifyDataSetChanged();
		// Reads the count after notifyDataSetChanged. For example, removing the only reply gives a
		// count of 0, and the empty state appears.
		activity.headerView.findViewById(R.id.discuss_home_head_ll_empty)
				.setVisibility(activity.adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
	}
}
