/*
 * After each edit of the notice content, it shows 116 minus the current text length in the counter
 * view, through a CountdownThread tied to the send activity.
 */
package com.elleza.android.module.notice.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.elleza.android.util.CountdownThread;

final class ContentCounterWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        // The result can go negative and is passed on unchanged. For example, 20 characters give
        // 96 and 120 characters give -4.
        int i = 116 - editable.length();
        // A new CountdownThread is made only when none exists yet or the last one reports it is
        // not running. While one is running, later edits reuse it.
        if (this.charCounter == null || !this.charCounter.isRunning())
            this.charCounter = new CountdownThread(this.activity,
                    this.counterView);
        this.charCounter.showRemaining(i);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j,
            int k) {

    }
    
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
            int k) {

    }

    private CountdownThread charCounter;
    private final TextView counterView;
    final NoticeSendActivity activity;

    ContentCounterWatcher(NoticeSendActivity activity, TextView counterView) {

        this.activity = activity;
        this.counterView = counterView;
    }   
}
