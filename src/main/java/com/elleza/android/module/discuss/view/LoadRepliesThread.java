/*
 * Fetches or reuses topic-and-replies data, binds the reply count and the replies for
 * activity.page, and at the end posts RefreshCompleteRunnable to the UI thread whatever happened.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.Reply;
import com.elleza.android.module.discuss.service.model.TopicAndReplies;

import java.util.List;

/**
 * 加载评论列表的后台线程
 */
final class LoadRepliesThread extends Thread {
	final DiscussHomeActivity activity;
	private final boolean reuseLoaded;
	private final int topicId;
	
	LoadRepliesThread(DiscussHomeActivity activity, boolean reuseLoaded, int topicId) {
		this.activity = activity;
		this.reuseLoaded = reuseLoaded;
		this.topicId = topicId;
	}

	@Override
	public final void run() {
		TopicAndReplies tr;
		// With reuseLoaded set, the topicAndReplies already held is used when present; otherwise the
		// topic is fetched again.
		if (reuseLoaded && activity.topicAndReplies != null) {
			tr = activity.topicAndReplies;
		} else {
			tr = DiscussHomeActivity.fetchTopicAndReplies(activity, topicId);
		}

		if (tr != null) {
			List<Reply> replies = tr.getReplies();
			// Without a header view there is nowhere to bind, so the page is stepped back just as
			// when no data comes back.
			if (activity.headerView != null) {
				activity.bindHeader(activity.headerView, tr.getTopic().getReplyCount());
				activity.showReplies(replies, activity.page);
			} else {
				// Nothing was shown for this page, so the counter goes back one; e.g. page 3
				// becomes 2.
				activity.page = activity.page - 1;
			}
		} else {
			activity.page = activity.page - 1;
		}
		// Posted on every path, so the list's refresh indicator is cleared even after a failed
		// load.
		activity.runOnUiThread(new RefreshCompleteRunnable(this));
	}
}
