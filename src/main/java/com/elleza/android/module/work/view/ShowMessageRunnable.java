/*
 * Shows the submit result's message as a short toast. AnswerSubmitThread posts it to the UI thread
 * because a toast cannot be shown from its background thread.
 */
package com.elleza.android.module.work.view;

import android.widget.Toast;

import com.elleza.android.module.mygroup.service.model.HomeworkResult;

final class ShowMessageRunnable implements Runnable {
    ShowMessageRunnable(AnswerSubmitThread answerSubmitThread, HomeworkResult result) {
        this.thread = answerSubmitThread;
        this.result = result;
    }

    public final void run() {
        Toast.makeText(thread.fragment.workActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
    }

    final AnswerSubmitThread thread;
    private final HomeworkResult result;
}
