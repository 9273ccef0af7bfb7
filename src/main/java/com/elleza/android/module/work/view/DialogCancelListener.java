/*
 * Dialog button listener whose click does nothing. On an AlertDialog, a button click still
 * dismisses the dialog by default.
 */
package com.elleza.android.module.work.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    }

    final ExerciseEditFragment fragment;
}
