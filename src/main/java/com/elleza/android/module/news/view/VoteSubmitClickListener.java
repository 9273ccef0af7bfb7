/*
 * Starts a vote submission on a new thread after showing the submitting popup, passing the clicked
 * view whose tag holds the chosen option value. Nothing happens while voteId is 0. When no button
 * is checked, getCheckedRadioButtonId returns -1 and a pick-one toast appears.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.widget.Toast;

import com.elleza.android.util.PopupManager;

/** 
 * @Description: 提交投票
 */
final class VoteSubmitClickListener implements View.OnClickListener {
	final NewsNoticeVoteActivity activity;

	final PopupManager progressHelper;

    VoteSubmitClickListener(NewsNoticeVoteActivity activity2, PopupManager progressHelper2) {
        this.activity = activity2;
        this.progressHelper = progressHelper2;
    }

    @Override
    public void onClick(final View view) {
        if (this.activity.voteId != 0) {
            if (this.activity.optionGroup.getCheckedRadioButtonId() > 0) {
                this.progressHelper.showLoading("提交中...", true);
                new VoteSubmitThread(this, view).start();
            } else {
                Toast.makeText(this.activity, "请先选一个！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
