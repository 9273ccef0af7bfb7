/*
 * Confirms the chooser's current directory only when isWritableDirectory accepts it; otherwise the
 * click does nothing and the chooser stays open.
 */
package com.elleza.android.app.view;

import android.view.View;

final class DirectoryChooserConfirmListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    DirectoryChooserConfirmListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (DirectoryChooserActivity.isWritableDirectory(activity.currentDir)) {
            DirectoryChooserActivity.confirmSelection(activity);
        }
    }
}
