/*
 * Opens NoticeSendDetailsActivity for a tapped outbox row, passing the message id as "msgid" and
 * its summary id as "summaryid". The MsgOut comes from the keyed tag that OutboxAdapter puts on
 * each row, not from the position argument, which is not used.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.model.MsgOut;

final class NoticeOutboxItemClickListener implements
        AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
            int i, long l) {
        MsgOut msg = (MsgOut)view.getTag(R.layout.notice_outbox_item_mcampus);
        Activity activity = this.fragment.getActivity();
        int id = msg.getId();
        int summaryid = msg.getSummaryId();
        Intent intent = new Intent(activity, NoticeSendDetailsActivity.class);
        intent.putExtra("msgid", id);
        intent.putExtra("summaryid", summaryid);
        activity.startActivity(intent);
    }

    private final NoticeOutboxFragment fragment;

    NoticeOutboxItemClickListener(NoticeOutboxFragment fragment) {
        this.fragment = fragment;
    }
}
