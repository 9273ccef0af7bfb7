/*
 * Dialog button listener whose onClick does nothing, so pressing its button only lets the
 * AlertDialog close as its buttons normally do.
 */
package com.elleza.android.module.mygroup;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final ExamInfoDialogListener parent;

    CancelClickListener(ExamInfoDialogListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {}
}
