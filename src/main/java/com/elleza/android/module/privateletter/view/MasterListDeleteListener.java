/*
 * Click handler for the delete entry in the popup opened by a long press on a master-list row.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.ChatGroup;

final class MasterListDeleteListener implements View.OnClickListener {

    final MasterListItemLongClickListener parent;
    private final View view;

    MasterListDeleteListener(MasterListItemLongClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Reads the group from the long-pressed row saved at construction, not from the clicked
        // menu view. If no group is tagged, nothing is deleted.
        ChatGroup group = (ChatGroup) this.view.getTag(R.layout.privateletter_master_list_item);
        if (group != null) {
            new DeleteGroupThread(this, group).start();
        }

        // The popup is dismissed whether or not a deletion started.
        if (parent.activity.popupWindow != null) {
            parent.activity.popupWindow.dismiss();
        }
    }
}
