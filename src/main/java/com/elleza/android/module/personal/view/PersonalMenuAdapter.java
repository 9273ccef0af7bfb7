/*
 * Shows each PersonalMenuItem as a row with its icon, label and optional badge, and makes the
 * whole row respond to the item's own listener. Rows are recycled, so every property is set again
 * on each call.
 */
package com.elleza.android.module.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;

import java.util.List;

/**
 * 个人菜单列表适配器
 */
final class PersonalMenuAdapter extends ArrayAdapter<PersonalMenuItem> {
	
	final PersonalMainFragment owner;

	public PersonalMenuAdapter(PersonalMainFragment owner, Context context,
			List objects) {
		// The title view id is what ArrayAdapter's default binding would use; the getView here
		// sets everything itself.
		super(context, R.layout.personal_listitem_mcampus,
				R.id.personal_title, objects);
		this.owner = owner;
        inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = this.inflater.inflate(R.layout.personal_listitem_mcampus,
					null, false);
		}

		PersonalMenuItem item = getItem(position);
		((ImageButton) v.findViewById(R.id.personal_image))
				.setImageResource(item.iconRes);
		((TextView) v.findViewById(R.id.personal_title)).setText(item.label);
		// Each row gets its own click listener instead of using a list item-click handler, so
		// every entry goes through its item's listener.
		v.setOnClickListener(item.clickListener);
		v.setTag(item);

		ImageView imageView = (ImageView) v
				.findViewById(R.id.personal_light);

		// The badge dot shows only when the item asks for it. It is hidden otherwise, so a
		// recycled row does not keep an earlier row's badge.
		if (item.showBadge) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}

		return v;
	}

}
