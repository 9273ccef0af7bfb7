/*
 * Applies a set of replies to the activity's shared list. Mode 1 clears the list first and scrolls
 * to the top, and any other mode appends. After notifying the adapter, it shows or hides the
 * header's empty-state view according to the adapter's count.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.R;

import java.util.List;

/**
 * 用于更新评论列表的runnable
 */
final class UpdateReplyListRunnable implements Runnable {
	/**
	 * E.g. mode 1 with 10 replies leaves exactly those 10, while any other mode adds them after
	 * the existing ones.
	 */
	private final int mode;
	final DiscussHomeActivity activity;
	private final List replies;

	UpdateReplyListRunnable(DiscussHomeActivity activity, int mode, List replies) {
		this.activity = activity;
		this.mode = mode;
		this.replies = replies;
	}

	public final void run() {
		if (mode == 1) {
			// 清空原有评论
			activity.replies.clear();
			// 让列表滚动到第一项
			activity.listView.post(new ScrollToTopRunnable(this));
		}

		// 更新评论列表
		if (replies != null && !replies.isEmpty()) {
			activity.replies.addAll(replies);
		}

		// 刷新评论列表视图
		activity.adapter.notifyDataSetChanged();

		// 如果评论列表为空，显示空状态
		if (activity.adapter.getCount() > 0) {
			activity.headerView.findViewById(R.id.discuss_home_head_ll_empty).setVisibility(View.GONE);
		} else {
			activity.headerView.findViewById(R.id.discuss_home_head_ll_empty).setVisibility(View.VISIBLE);
		}
	}
}
