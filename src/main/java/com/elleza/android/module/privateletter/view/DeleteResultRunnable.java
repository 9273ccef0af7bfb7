/*
 * Runs on the UI thread with the result of a group deletion and updates the master list to match.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.Toast;

import com.elleza.android.module.news.service.model.ChatGroup;

final class DeleteResultRunnable implements Runnable {

    final DeleteGroupThread parent;
    private final int result;
    private final ChatGroup group;

    DeleteResultRunnable(DeleteGroupThread parent, int result, ChatGroup group) {
        this.parent = parent;
        this.result = result;
        this.group = group;
    }

    @Override
    public final void run() {
        // A result of -1 counts as failure: only a toast is shown, and the group stays in the
        // list.
        if (result == -1) {
            Toast.makeText(parent.parent.parent.activity, "网络异常！", Toast.LENGTH_SHORT).show();
        } else {
            // Any other result removes the group from the backing list that the adapter shares,
            // then refreshes the rows.
            parent.parent.parent.activity.groups.remove(group);
            parent.parent.parent.activity.adapter.notifyDataSetChanged();
        }
    }
}
