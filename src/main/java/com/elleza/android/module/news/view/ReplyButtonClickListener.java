/*
 * Opens the reply form for the notice of the activity held by the runnable that attached this
 * listener.
 */
package com.elleza.android.module.news.view;

import android.view.View;

final class ReplyButtonClickListener implements View.OnClickListener {
    final ShowReplyButtonRunnable parent;

    ReplyButtonClickListener(ShowReplyButtonRunnable runnable) {
        parent = runnable;
    }

    @Override
    public final void onClick(View paramView) {
        NewsNoticeDetailActivity.openReplyForm(parent.activity);
    }
}
