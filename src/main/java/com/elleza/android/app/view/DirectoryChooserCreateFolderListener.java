/*
 * Opens the chooser's create-folder dialog on click, handing all the work to the static helper on
 * DirectoryChooserActivity.
 */
package com.elleza.android.app.view;

import android.view.View;

final class DirectoryChooserCreateFolderListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    DirectoryChooserCreateFolderListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DirectoryChooserActivity.showCreateFolderDialog(activity);
    }
}
