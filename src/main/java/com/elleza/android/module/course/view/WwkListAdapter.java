/*
 * Binds WwkInfo entries to rows that show a title, a cover image and an intro. Rows are inflated
 * with the fragment's inflater and reused through a WwkViewHolder kept as the row's plain tag.
 * Each bind also stores the entry under a layout-id tag key, which SpecialTopicItemClickListener
 * reads to open the clicked entry.
 */
package com.elleza.android.module.course.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.model.WwkInfo;

import java.util.List;

final class WwkListAdapter extends BaseAdapter {
    final CourseSpecialTopicFragment fragment;

    /**
     * This is the same list the fragment hands to the list view. getCount reads its size on every
     * call, so entries added to it are counted the next time the list asks.
     */
    List<WwkInfo> items;

    public WwkListAdapter(CourseSpecialTopicFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the entry. The click listener reads the entry from the
        // row tag instead.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflate Views
        WwkViewHolder holder;
        // A new row looks up its three child views once and keeps them in the holder. A reused row
        // takes its holder back from the plain tag.
        if (convertView == null) {
            holder = new WwkViewHolder();
            convertView = fragment.inflater.inflate(R.layout.course_special_topic_exec_item_mcampus, null, false);

            holder.titleView = ((TextView) convertView.findViewById(R.id.wwk_title));
            holder.coverView = ((ImageView) convertView.findViewById(R.id.wwk_img));
            holder.introView = ((TextView) convertView.findViewById(R.id.wwk_intro));
            convertView.setTag(holder);
        } else {
            holder = (WwkViewHolder) convertView.getTag();
        }

        // Set data
        WwkInfo info = items.get(position);
        // The keyed tag and the plain tag do not overwrite each other. The plain tag holds the
        // view holder, and the keyed tag holds the entry being shown.
        convertView.setTag(R.layout.course_special_topic_exec_item_mcampus, info);

        holder.titleView.setText(info.getTitle());
        // The cover is fetched through the shared ImageLoader with the workOptions display
        // settings.
        ImageLoader.getInstance().displayImage(info.getBookCover(), new ImageViewAware(holder.coverView),
                ImageOptions.workOptions);
        holder.introView.setText(info.getIntro());

        return convertView;
    }
}
