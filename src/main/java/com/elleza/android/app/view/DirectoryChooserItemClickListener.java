/*
 * Moves the chooser into the directory tapped in its list, mapping the adapter position directly
 * onto activity.entries.
 */
package com.elleza.android.app.view;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class DirectoryChooserItemClickListener implements AdapterView.OnItemClickListener {
    final DirectoryChooserActivity activity;

    DirectoryChooserItemClickListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int pos, final long id) {
        DirectoryChooserActivity.logDebug("Selected index: %d", pos);
        if (activity.entries != null) {
            // A null entries array, a negative position, or one at or past entries.length is
            // ignored.
            if (pos >= 0 && pos < activity.entries.length) {
                final File newDir = activity.entries[pos];
                DirectoryChooserActivity.navigateTo(activity, newDir);
            }
        }
    }
}
