/*
 * Confirm button of the submit dialog, which starts submitAnswers on the fragment.
 */
package com.elleza.android.module.work.view;

import android.content.DialogInterface;

final class SubmitDialogOkListener implements DialogInterface.OnClickListener {
    SubmitDialogOkListener(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        fragment.submitAnswers();
    }

    final ExerciseEditFragment fragment;
}
