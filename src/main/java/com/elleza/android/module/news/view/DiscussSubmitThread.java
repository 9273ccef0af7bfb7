/*
 * Submits a reply off the UI thread. It reads the discuss_content text and rejects blank input
 * with a toast. Otherwise it shows progress, sends the reply through the notice service with the
 * activity's msgId and receiverId, and posts the outcome back. Every UI change goes through
 * runOnUiThread, while the service call blocks this thread.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.model.Status;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.util.KeyboardUtils;

/** 
 * @Description: 提交回复内容
 */

final class DiscussSubmitThread extends Thread {
	private final View view;

	final ReplySendClickListener parent;

	DiscussSubmitThread(final ReplySendClickListener parent, final View view) {
        super();
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        String discuss = String.valueOf(((TextView) this.parent.activity.findViewById(R.id.discuss_content)).getText());
        // Whitespace-only text such as three spaces counts as empty, so nothing is sent.
        if (discuss == null || discuss.trim().length() == 0) {
            this.parent.activity.runOnUiThread(new EmptyContentToast(this));
            return;
        }
        this.parent.activity.runOnUiThread(new ShowReplyProgressRunnable(this));
        Status status = NoticeServiceImpl.getInstance().replyToMessage(this.parent.activity.msgId, this.parent.activity.receiverId, discuss);
        this.parent.activity.runOnUiThread(new ReplyResultRunnable(this, status));
        // Reached only on the sending path, after the result is posted, whether or not the reply
        // succeeded; the empty-content path returns before this.
        KeyboardUtils.hideKeyboard(this.parent.activity, this.view);
    }
}
