/*
 * Finish button handler. It goes straight to the answer fragment's validateAndSubmit, the same
 * path the next button takes when its tag is 1.
 */
package com.elleza.android.module.work.view;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    FinishClickListener(WorkMainAcivity onDemandActivity) {
        this.activity = onDemandActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.answerFragment.validateAndSubmit();
    }

    final WorkMainAcivity activity;
}
