/*
 * Binds the group's members to checkable rows, reusing inflated rows through a MemberViewHolder
 * kept as the row's plain tag. Each bind points the checkbox tag at the current Member and
 * attaches a MemberCheckChangeListener, so toggles write back to the model;
 * MemberItemClickListener reaches the same checkbox by id.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.notice.service.model.Member;

import java.util.List;

/**
 * 联系人列表适配器
 */
final class MemberListAdapter extends BaseAdapter {
    
    final GroupDetailsActivity activity;
    
    /**
     * Held by reference, not copied, so changes the caller makes to this list are what getCount
     * and getView see.
     */
    List<Member> members;
    
    public MemberListAdapter(GroupDetailsActivity act, List members) {
        activity = act;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        MemberViewHolder holder;
        
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = activity.inflater.inflate(R.layout.notice_group_detail_select_item_mcampus, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.notice_select_contact_ll_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.notice_select_contact_ll_icon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.notice_select_contact_ll_cb);
            // Padding is applied once, when the row is first inflated; recycled rows keep it.
            activity.applyCheckBoxPadding(holder.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        
        Member member = members.get(position);
        // The member is also stored under the layout id key, apart from the holder in the plain
        // tag.
        convertView.setTag(R.layout.notice_group_detail_select_item_mcampus, member);
        // The tag is updated before setChecked, so if a recycled row's old listener fires it
        // writes to this member, whose flag already matches, not to the member shown before.
        holder.checkBox.setTag(member);
        holder.checkBox.setChecked(member.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new MemberCheckChangeListener(this));
        holder.nameView.setText(member.getName());
        
        return convertView;
    }

}
