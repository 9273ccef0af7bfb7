/*
 * On a long press of an outbox row, shows a confirmation dialog before deleting that row's MsgOut,
 * read from the row's keyed tag. Both buttons share one DeleteConfirmListener, which acts only on
 * the positive button.
 */
package com.elleza.android.module.notice.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.model.MsgOut;

final class NoticeOutboxLongClickListener implements
        AdapterView.OnItemLongClickListener {
    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview,
            View view, int i, long l) {
        // 获取消息
        MsgOut msg = (MsgOut)view.getTag(R.layout.notice_outbox_item_mcampus);
        // 确认删除的监听
        DeleteConfirmListener notice = new DeleteConfirmListener(this.fragment,
                msg);
        // 显示确认框
        new AlertDialog.Builder(this.fragment.getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert).setTitle("删除通知").setMessage("要删除此消息吗?")
                .setPositiveButton("删除", notice).setNegativeButton("取消", notice).show();
        // Returning true consumes the long press, so the normal item click does not also fire and
        // open the details screen.
        return true;
    }

    private final NoticeOutboxFragment fragment;

    NoticeOutboxLongClickListener(NoticeOutboxFragment fragment) {
        this.fragment = fragment;
    }
}
