/*
 * Deletes one outbox message through the notice service, away from the UI thread. It then posts
 * the returned Status to the UI thread as a DeleteResultRunnable, which updates the fragment's
 * list.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;

import com.elleza.android.app.model.Status;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.notice.service.model.MsgOut;

final class DeleteMessageThread extends Thread {
    @Override
    public final void run() {
        Status status = NoticeServiceImpl.getInstance().deleteOutboxMessage(
                this.message.getId());
        Activity activity = this.fragment.getActivity();
        // The fragment may lose its activity while the request runs. With no activity there is
        // nowhere to post the result, so it is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(
                new DeleteResultRunnable(this, status, this.message));
    }

    final NoticeOutboxFragment fragment;

    private final MsgOut message;

    DeleteMessageThread(NoticeOutboxFragment fragment, MsgOut message) {
        this.fragment = fragment;
        this.message = message;
    }
}
