/*
 * Shows a list of strings, one per row, using the dialog_province_city_item layout. Each row keeps
 * a ProvinceCityViewHolder in its tag, so recycled rows reuse their text view.
 */
package com.elleza.android.module.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.android.R;

import java.util.List;

public final class ProvinceCityAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;

	public ProvinceCityAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		// Returns the position itself, boxed, not the string; callers read the text from the list
		// they supplied.
		return position;
	}

	public final long getItemId(int id) {
		return id;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ProvinceCityViewHolder holder;
		if (convertView != null) {
			// A recycled row already carries the holder set in the else branch, so findViewById is
			// not repeated.
			holder = (ProvinceCityViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.dialog_province_city_item, null);
			holder = new ProvinceCityViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}

		// Rebinds the text on every call, because a recycled row may still show another item.
		holder.textView.setText(this.items.get(position));
		return convertView;
	}
}
