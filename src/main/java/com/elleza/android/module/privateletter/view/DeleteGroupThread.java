/*
 * Deletes one chat group off the UI thread. It calls the master-list activity's chat service with
 * the group partner's user id, then posts the integer result in a DeleteResultRunnable to the UI
 * thread.
 */
package com.elleza.android.module.privateletter.view;

import com.elleza.android.module.news.service.model.ChatGroup;

final class DeleteGroupThread extends Thread {

    final MasterListDeleteListener parent;
    private final ChatGroup group;

    DeleteGroupThread(MasterListDeleteListener parent, ChatGroup group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    public final void run() {

        // The activity is reached through the delete listener and the long-click listener, each of
        // which holds the one before it.
        int result = parent.parent.activity.chatService.deleteGroupChat(group.getUser().getId());
        parent.parent.activity.runOnUiThread(
                new DeleteResultRunnable(this, result, group)
        );
    }
}
