/*
 * Applies a delete result on the UI thread. On success it removes the message from the fragment's
 * list and refreshes the adapter; either way, it toasts the Status message.
 */
package com.elleza.android.module.notice.view;

import android.widget.Toast;

import com.elleza.android.app.model.Status;
import com.elleza.android.module.notice.service.model.MsgOut;

final class DeleteResultRunnable implements Runnable {
    @Override
    public final void run() {
        if (this.status.isSuccess()) {
            // This runs on the UI thread, so the list that backs the adapter is changed and the
            // adapter is notified in one step, with no redraw in between.
            this.thread.fragment.messages.remove(this.message);
            this.thread.fragment.adapter.notifyDataSetChanged();
        }
        Toast.makeText(this.thread.fragment.getActivity(),
                this.status.getMessage(), Toast.LENGTH_SHORT).show();
    }

    final DeleteMessageThread thread;

    private final Status status;

    private final MsgOut message;

    DeleteResultRunnable(DeleteMessageThread thread,
            Status status, MsgOut message) {
        this.thread = thread;
        this.status = status;
        this.message = message;
    }
}
