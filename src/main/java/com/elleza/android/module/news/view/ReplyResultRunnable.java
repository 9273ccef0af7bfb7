/*
 * Applies a reply result on the UI thread. It first hides the sender's loading, then on success
 * sets RESULT_OK and finishes the activity; otherwise it shows the status message as a toast and
 * the screen stays open.
 */
package com.elleza.android.module.news.view;

import android.app.Activity;
import android.widget.Toast;

import com.elleza.android.app.model.Status;

/** 
 * @Description: 处理回复结果
 */
final class ReplyResultRunnable implements Runnable {
    private final Status status;

    final DiscussSubmitThread parent;

    ReplyResultRunnable(final DiscussSubmitThread parent, final Status status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void run() {
        this.parent.parent.activity.sender.toggleLoading(false);
        if (this.status.isSuccess()) {
            this.parent.parent.activity.setResult(Activity.RESULT_OK);
            this.parent.parent.activity.finish();
            return;
        }
        Toast.makeText(this.parent.parent.activity, this.status.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
