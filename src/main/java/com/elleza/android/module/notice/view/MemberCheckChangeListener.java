/*
 * Keeps each member's checked flag in step with its checkbox; the Member comes from the checkbox
 * tag that MemberListAdapter sets, so state stays on the model when rows are recycled.
 */
package com.elleza.android.module.notice.view;

import android.widget.CompoundButton;

import com.elleza.android.module.notice.service.model.Member;

final class MemberCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    
    final MemberListAdapter adapter;
    
    MemberCheckChangeListener(MemberListAdapter a) {
        adapter = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Member member = (Member) buttonView.getTag();
        member.setChecked(isChecked);
    }

}
