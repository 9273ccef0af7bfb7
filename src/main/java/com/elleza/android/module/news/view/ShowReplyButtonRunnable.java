/*
 * Run on the UI thread when a notice has no reply: shows the reply button and attaches a
 * ReplyButtonClickListener that opens the form.
 */
package com.elleza.android.module.news.view;

import android.view.View;

final class ShowReplyButtonRunnable implements Runnable {
    final NewsNoticeDetailActivity activity;

    ShowReplyButtonRunnable(NewsNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.replyButton.setVisibility(View.VISIBLE);
        activity.replyButton.setOnClickListener(new ReplyButtonClickListener(this));
    }
}
