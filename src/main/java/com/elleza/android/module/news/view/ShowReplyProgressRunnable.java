/*
 * Shows the sender's loading popup with the replying text; it is posted to the UI thread just
 * before the reply is sent.
 */
package com.elleza.android.module.news.view;

/** 
 * @Description: 显示回复进度
 */
final class ShowReplyProgressRunnable implements Runnable {
    final DiscussSubmitThread parent;

    ShowReplyProgressRunnable(final DiscussSubmitThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.sender.showLoading("回复中...", true);
    }
}
