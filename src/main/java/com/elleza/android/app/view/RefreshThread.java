/*
 * Background thread that refreshes friends through FriendServiceImpl and posts UI steps back to
 * the activity around it. runOnUiThread from this thread queues the runnables in order: the
 * progress popup hides, then the list reloads, then the recent header is redrawn.
 */
package com.elleza.android.app.view;

import com.elleza.android.module.friend.service.impl.FriendServiceImpl;

final class RefreshThread extends Thread {
    final RefreshClickListener listener;

    RefreshThread(RefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.runOnUiThread(new ShowProgressRunnable(this));
        new FriendServiceImpl().refreshFriends();
        this.listener.activity.runOnUiThread(new HideProgressRunnable(this));

        this.listener.activity.runOnUiThread(new ReloadContactsRunnable(this));
        this.listener.activity.runOnUiThread(new UpdateListRunnable(this));
    }
}
