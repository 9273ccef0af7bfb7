/*
 * Watches one directory for entries created, deleted, or moved in or out, and answers each such
 * event by posting a refresh of the chooser's file list.
 */
package com.elleza.android.app.view;

import android.os.FileObserver;

final class DirectoryChooserFileObserver extends FileObserver {
    final DirectoryChooserActivity activity;

    DirectoryChooserFileObserver(DirectoryChooserActivity activity, String containedDir) {
        super(containedDir, FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO);
        this.activity = activity;
    }

    @Override
    public final void onEvent(int event, String path) {
        DirectoryChooserActivity.logDebug("FileObserver received event %d", event);
        // FileObserver delivers events on its own thread, so the list refresh is posted to the UI
        // thread.
        activity.runOnUiThread(new DirectoryChooserRefreshTask(this));
    }
}
