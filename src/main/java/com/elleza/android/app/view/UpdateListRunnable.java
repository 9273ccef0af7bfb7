/*
 * Last step of a refresh: redraws the recent-friend header from the cached list, which the reload
 * before it may have just rewritten.
 */
package com.elleza.android.app.view;

final class UpdateListRunnable implements Runnable {
    final RefreshThread thread;

    UpdateListRunnable(RefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.listener.activity.bindRecentFriends(null);
    }
}
