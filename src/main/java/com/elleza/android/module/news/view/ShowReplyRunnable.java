/*
 * Run on the UI thread when a notice already has a reply. It fills the reply block, shows it, and
 * hides the reply button.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.module.notice.service.model.MsgInDetail;
import com.elleza.android.widegt.HeadView;

final class ShowReplyRunnable implements Runnable {
    final NewsNoticeDetailActivity activity;
    private final MsgInDetail detail;

    ShowReplyRunnable(NewsNoticeDetailActivity activity, MsgInDetail noticeMsg) {
        this.activity = activity;
        detail = noticeMsg;
    }

    @Override
    public final void run() {
        ((TextView) activity.findViewById(R.id.news_notice_reply)).setText(detail.getReplyContent());

        // Only the reply text comes from detail; the name and head image come from the signed-in
        // user's info.
        UserInfoDataHolder user = StuApp.getUserInfo();
        ((TextView) activity.findViewById(R.id.news_notice_reply_name_tv)).setText(user.getName());
        ((HeadView) activity.findViewById(R.id.news_notice_reply_head_iv)).setHeadView(user.getUser());
        // The block is shown only after all three views are filled.
        activity.findViewById(R.id.news_notice_reply_ll).setVisibility(View.VISIBLE);
        // Hiding the button here undoes an earlier showReplyButton if one ran.
        activity.replyButton.setVisibility(View.GONE);
    }
}
