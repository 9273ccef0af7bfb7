/*
 * Dialog button handler that dismisses its dialog, then shows a short toast whose text comes from
 * buildErrorMessage, with the chooser activity as the toast's context.
 */
package com.elleza.android.app.view;

import android.content.DialogInterface;
import android.widget.Toast;

final class DirectoryChooserErrorDialogListener implements DialogInterface.OnClickListener {
    final DirectoryChooserActivity activity;

    DirectoryChooserErrorDialogListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        final String msg = DirectoryChooserActivity.buildErrorMessage(activity);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
