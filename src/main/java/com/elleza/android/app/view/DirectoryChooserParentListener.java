/*
 * Moves the chooser up one level from currentDir when its parent button is clicked.
 */
package com.elleza.android.app.view;

import android.view.View;

import java.io.File;

final class DirectoryChooserParentListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    DirectoryChooserParentListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentDir != null) {
            final File parentDir = activity.currentDir.getParentFile();
            // getParentFile returns null at a filesystem root or for a single-name relative path,
            // so the click is ignored there.
            if (parentDir != null) {
                DirectoryChooserActivity.navigateTo(activity, parentDir);
            }
        }
    }
}
