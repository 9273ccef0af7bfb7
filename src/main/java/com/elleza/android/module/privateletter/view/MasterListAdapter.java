/*
 * Binds each ChatGroup of the master list to a row showing the partner's head image, name, time,
 * last content with emoji spans, and a new-message icon. Rows are recycled through a
 * MasterListViewHolder kept in the view's plain tag. The group itself goes under a keyed tag, so
 * the click, long-click and delete listeners can read it back from the row view.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.ChatGroup;
import com.elleza.android.util.FaceParser;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class MasterListAdapter extends ArrayAdapter<ChatGroup> {

    final PrivateLetterMasterListActivity activity;

    /**
     * ArrayAdapter keeps this list as its data, so the activity's groups list is what the rows
     * show, and changes to it appear after notifyDataSetChanged.
     */
    public MasterListAdapter(PrivateLetterMasterListActivity activity, List chatGroups) {
        super(activity, R.layout.privateletter_master_list_item, 0, chatGroups);

        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        MasterListViewHolder viewHolder;

        // Only a new row inflates the layout and looks up its children; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.privateletter_master_list_item, null, false);
            viewHolder = new MasterListViewHolder();

            viewHolder.headView = (HeadView) convertView.findViewById(R.id.head_iv);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.master_item_news_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.master_item_name_tv);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.master_item_content_tv);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.master_item_time_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MasterListViewHolder) convertView.getTag();
        }
        ChatGroup group = getItem(position);

        // Stored under the layout id as key, apart from the holder tag, and set again on every
        // call, so a recycled row always carries its current group.
        convertView.setTag(R.layout.privateletter_master_list_item, group);
        // Captures touch coordinates for placing the long-press popup.
        convertView.setOnTouchListener(
                new MasterListItemTouchListener(this)
        );

        viewHolder.headView.setHeadView(group.getUser());
        viewHolder.nameView.setText(group.getUser().getName());
        viewHolder.timeView.setText(group.getCreatetime());

        FaceParser emojiHelper = new FaceParser(activity);
        viewHolder.contentView.setText(
                emojiHelper.buildSpannable(group.getContent())
        );

        // A hasNew of 1 shows the icon and every other value hides it; hiding is needed so a
        // recycled row does not keep an earlier row's icon.
        if (group.getHasNew() == 1) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
