/*
 * Shows a one-entry delete popup for a long-pressed master-list row.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;
import android.widget.AdapterView;

final class MasterListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PrivateLetterMasterListActivity activity;

    MasterListItemLongClickListener(PrivateLetterMasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
        // The popup is stored on the activity so the delete listener can dismiss it. The delete
        // listener also gets the row view so it can read the row's group.
        activity.popupWindow = activity.menuHelper.createPopup(
                view,
                new String[]{"删除"},
                new View.OnClickListener[]{
                        new MasterListDeleteListener(this, view)
                }
        );

        // Placed at the last touch recorded by MasterListItemTouchListener. Returning true
        // consumes the long press, so no item click follows.
        activity.menuHelper.showDropdownAt(view,PrivateLetterMasterListActivity.touchX,PrivateLetterMasterListActivity.touchY,1);
        return true;
    }
}
