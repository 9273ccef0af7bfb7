/*
 * Fills a list with FriendModel rows, each showing a name, an avatar built from the friend's
 * fields, and a section header on the first row of each section only. Rows are recycled: a
 * FriendViewHolder kept as the view's tag saves repeated lookups. Header placement relies on the
 * SectionIndexer passed to setSectionIndexer, which must be set before rows draw; without it the
 * header step throws, is caught, and the row keeps whatever header state it was recycled with.
 */
package com.elleza.android.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.widegt.HeadView;

import java.util.List;

public final class AppFriendListAdapter extends ArrayAdapter<FriendModel> {
    private SectionIndexer sectionIndexer;
    /**
     * Used both as the inflated layout and as the key for the per-row FriendModel tag set in
     * getView.
     */
    private int layoutId = R.layout.app_friends_item;

    public AppFriendListAdapter(Context context, List<FriendModel> list) {
        super(context, R.layout.app_friends_item, list);
    }

    public final void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final FriendModel friend = getItem(position);
        final FriendViewHolder viewHolder;
        if (convertView == null) {
            // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
            // thrown here.
            final View view = (LinearLayout) LayoutInflater.from(getContext()).inflate(this.layoutId, null);
            viewHolder = new FriendViewHolder();
            viewHolder.iconView = (HeadView) view.findViewById(R.id.app_friends_list_icon);
            viewHolder.nameView = (TextView) view.findViewById(R.id.app_friends_list_name);
            viewHolder.sortKeyView = (TextView) view.findViewById(R.id.app_friends_list_sort_key);
            viewHolder.sortKeyLayout = (LinearLayout) view.findViewById(R.id.app_friends_list_sort_key_layout);
            // The holder goes in the untagged slot, so a recycled row gets its child views back
            // without calling findViewById again.
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (FriendViewHolder) convertView.getTag();
        }
        convertView.setTag(layoutId, friend);
        viewHolder.nameView.setText(friend.getName());

        //头像
        User user = new User(friend.getId(), friend.getName(), friend.getUrl(), Role.fromLabel(friend.getType()), friend.getGender());
        viewHolder.iconView.setHeadView(user);

        try {
            // A row shows the header only if it is where its section begins: if section 2 starts
            // at position 5, position 5 shows it and position 6 hides it. GONE must be set
            // explicitly because a recycled row may arrive VISIBLE.
            final int section = sectionIndexer.getSectionForPosition(position);
            if (position == sectionIndexer.getPositionForSection(section)) {
                viewHolder.sortKeyView.setText(friend.getSortKey());
                viewHolder.sortKeyLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sortKeyLayout.setVisibility(View.GONE);
            }
            // This id tag is written only when both indexer calls succeed.
            convertView.setTag(R.id.app_friends_list_icon, friend.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
