/*
 * Lists names from a list of strings supplied by the caller, one text row per entry, and caches a
 * holder for each recycled row. The first row is centred and the others are left-aligned.
 */
package com.elleza.android.module.personal.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;

import java.util.List;

/**
 * 省份城市列表
 */

public final class ProvinceCityAdapter2 extends BaseAdapter {

    /**
     * The list is stored as passed, so the caller's changes show once notifyDataSetChanged is
     * called.
     */
    private List<String> items;
    private Context context;

    public ProvinceCityAdapter2(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the name at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ProvinceCityViewHolder2 holder;

        if (convertView == null) {

            // With a null parent, the parent's layout params are not applied to the row root.
            v = LayoutInflater.from(context).inflate(R.layout.dialog_province_city_item, null);

            holder = new ProvinceCityViewHolder2(this);

            holder.titleView = (TextView) v.findViewById(R.id.tv_name);
            v.setTag(holder);
        } else {
            holder = (ProvinceCityViewHolder2) v.getTag();
        }

        // Gravity is set on every bind, because a view recycled from row 0 would otherwise stay
        // centred.
        if (position == 0) {
            holder.titleView.setGravity(Gravity.CENTER);
        } else {
            holder.titleView.setGravity(Gravity.LEFT);
        }
        
        String Title = items.get(position);
        holder.titleView.setText(Title);
        return v;
    }
}
