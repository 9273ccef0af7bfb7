/*
 * Runs on its own thread for NewsNoticeDetailActivity. It fetches the inbox reply detail for the
 * activity's newsId and msgId, then passes the result to methods that apply it on the UI thread.
 */
package com.elleza.android.module.news.view;

import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.notice.service.model.MsgInDetail;

final class NoticeDetailLoaderThread extends Thread {
    final NewsNoticeDetailActivity activity;

    NoticeDetailLoaderThread(NewsNoticeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        MsgInDetail detail = NoticeServiceImpl.getInstance().getInboxReplyDetail(activity.newsId, activity.msgId);
        // A missing detail or a replyId of 0 counts as no reply yet, so the reply button is shown
        // instead.
        if (detail == null || detail.getReplyId() == 0) {
            NewsNoticeDetailActivity.showReplyButton(activity);
        } else {
            NewsNoticeDetailActivity.showReply(activity, detail);
        }
    }
}
