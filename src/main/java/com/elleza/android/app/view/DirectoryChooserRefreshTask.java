/*
 * Runnable posted by the file observer that reloads the file list of the chooser the observer
 * holds.
 */
package com.elleza.android.app.view;

final class DirectoryChooserRefreshTask implements Runnable {
    final DirectoryChooserFileObserver observer;

    DirectoryChooserRefreshTask(DirectoryChooserFileObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        DirectoryChooserActivity.refreshFileList(observer.activity);
    }
}
