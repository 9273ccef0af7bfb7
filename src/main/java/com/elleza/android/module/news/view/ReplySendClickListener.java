/*
 * Send handler for the reply form: each click starts a new DiscussSubmitThread with this listener
 * and the clicked view, off the UI thread.
 */
package com.elleza.android.module.news.view;

import android.view.View;

final class ReplySendClickListener implements View.OnClickListener {
    final NewsNoticeReplyActivity activity;

    ReplySendClickListener(NewsNoticeReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        DiscussSubmitThread sendThread = new DiscussSubmitThread(this, paramView);
        sendThread.start();
    }
}
