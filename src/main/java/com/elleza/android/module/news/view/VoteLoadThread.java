/*
 * Fetches the vote for the activity's newsId off the UI thread. It then stores the vote id on the
 * activity and posts the binding, or posts a failure toast when no vote comes back. In both cases
 * the loading indicator is hidden afterwards.
 */
package com.elleza.android.module.news.view;

import com.elleza.android.module.news.service.model.Vote;
import com.elleza.android.util.PopupManager;

/** 
 * @Description: 后台加载投票信息
 */
final class VoteLoadThread extends Thread {
	final NewsNoticeVoteActivity activity;

	private final PopupManager progressHelper;

    VoteLoadThread(final NewsNoticeVoteActivity activity, final PopupManager progressHelper) {
        this.activity = activity;
        this.progressHelper = progressHelper;
    }

    @Override
    public void run() {
        Vote vote = this.activity.voteService.getVote(this.activity.newsId);
        if (vote != null) {
            // VoteSubmitClickListener ignores clicks while voteId is still 0.
            this.activity.voteId = vote.getVoteId();
            this.activity.runOnUiThread(new VoteBindRunnable(this, vote));
        } else {
            this.activity.runOnUiThread(new VoteLoadFailedToastRunnable(this));
        }
        this.progressHelper.toggleLoading(false);
    }
}
