/*
 * Dialog button handler that only dismisses its dialog; the activity it holds is not used by the
 * click.
 */
package com.elleza.android.app.view;

import android.content.DialogInterface;

final class DirectoryChooserDismissListener implements DialogInterface.OnClickListener {

    final DirectoryChooserActivity activity;

    DirectoryChooserDismissListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
