/*
 * Lets a tap anywhere on a member row flip that row's checkbox, which fires the checkbox's
 * listener and so updates the Member's checked flag.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.elleza.android.R;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    
    final GroupDetailsActivity activity;
    
    MemberItemClickListener(GroupDetailsActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.notice_select_contact_ll_cb);
        // The row layout must contain this checkbox id; either setChecked call triggers the
        // MemberCheckChangeListener the adapter attached.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

}
