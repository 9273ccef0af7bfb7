/*
 * Sends the vote for newsId and voteId with the option value taken from the clicked view's tag. A
 * non-null message from the service means failure and is toasted on the UI thread. Otherwise the
 * activity finishes with RESULT_OK and a newsId extra.
 */
package com.elleza.android.module.news.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** 
 * @Description: 后台提交投票，成功后返回新闻ID
 */
final class VoteSubmitThread extends Thread {
	private final View view;

	final VoteSubmitClickListener parent;

	VoteSubmitThread(VoteSubmitClickListener parent, View view) {
		super();
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void run() {
		String msg = this.parent.activity.voteService.submitVote(this.parent.activity.newsId, this.parent.activity.voteId,
				this.view.getTag().toString());
		// The submission has ended: the loading shown by the click is hidden.
		this.parent.progressHelper.toggleLoading(false);
		if (msg != null) {
			this.parent.activity.runOnUiThread(new VoteErrorToastRunnable(this, msg));
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("newsId", this.parent.activity.newsId);
		this.parent.activity.setResult(Activity.RESULT_OK, intent);
		this.parent.activity.finish();
	}
}
