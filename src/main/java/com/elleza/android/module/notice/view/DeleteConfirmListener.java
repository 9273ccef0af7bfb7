/*
 * Handles both buttons of the delete-confirmation dialog for one outbox message. Only the positive
 * button starts a background DeleteMessageThread; any other button does nothing, and the dialog
 * just closes.
 */
package com.elleza.android.module.notice.view;

import android.content.DialogInterface;

import com.elleza.android.module.notice.service.model.MsgOut;

final class DeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        case -1: {
            (new DeleteMessageThread(this.fragment, this.message)).start();
            break;
        }
        }
    }

    final NoticeOutboxFragment fragment;

    MsgOut message;

    DeleteConfirmListener(NoticeOutboxFragment fragment, MsgOut message) {
        this.fragment = fragment;
        this.message = message;
    }
}
