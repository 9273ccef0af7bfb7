/*
 * Dialog click handler that deletes one notice from its owning list fragment when the positive
 * button is pressed; any other button leaves the notice untouched.
 */
package com.elleza.android.module.notice.view;

import android.content.DialogInterface;

import com.elleza.android.module.news.service.model.Notice;

final class NoticeConfirmListener implements DialogInterface.OnClickListener {
    NoticeConfirmListener(NoticeListFragment paramNoticeListFragment, Notice paramMessage) {
        owner = paramNoticeListFragment;
        notice = paramMessage;
    }
    final NoticeListFragment owner;
    Notice notice;

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if ((paramInt == -1))
            NoticeListFragment.deleteNotice(owner, this.notice);
    }
}
