/*
 * Rebuilds the list on the UI thread after a refresh. It takes a new cursor from
 * FriendServiceImpl's shared instance and clears friends so loadContacts does not append
 * duplicates. It then reloads with isDb true so the cached recents are checked again. It does
 * nothing while the adapter is unset.
 */
package com.elleza.android.app.view;

import com.elleza.android.module.friend.service.impl.FriendServiceImpl;

final class ReloadContactsRunnable implements Runnable {
    final RefreshThread thread;

    ReloadContactsRunnable(RefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        if (this.thread.listener.activity.adapter != null) {
            this.thread.listener.activity.cursor = FriendServiceImpl.getInstance().getFriendCursor();
            this.thread.listener.activity.friends.clear();
            this.thread.listener.activity.loadContacts(true);
        }
    }
}
