/*
 * Binds SettingsModel rows to list item views. It reuses a recycled view when one is given and
 * sets the icon, label, click handler and marker images from the model.
 */
package com.elleza.android.module.settings.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.settings.service.model.SettingsModel;

import java.util.List;

/**
 * 
 * @see android.widget.Adapter
 * 
 */
public final class SettingsListAdapter extends ArrayAdapter<SettingsModel> {

	private LayoutInflater inflater;

	public SettingsListAdapter(Context context, List<SettingsModel> users) {
		// The layout and text view ids passed here feed ArrayAdapter's own view building, which
		// getView below replaces.
		super(context, R.layout.settings_listitem_mcampus, R.id.setting_text,
				users);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates only when no recycled view is offered. A reused view still has every field
		// reset below, so values from another row do not carry over.
		if (view == null) {
			view = inflater.inflate(R.layout.settings_listitem_mcampus, null,
					false);
		}
		SettingsModel model = getItem(position);
		ImageButton imageButton = (ImageButton) view
				.findViewById(R.id.setting_image);
		imageButton.setImageResource(model.getResourseId());

		TextView tv = (TextView) view.findViewById(R.id.setting_text);
		
		
		tv.setText(model.getName());

		// The whole row takes the model's click handler, not only the icon. A null listener clears
		// any handler left from a recycled row.
		view.setOnClickListener(model.getListener());

		ImageView light = (ImageView) view.findViewById(R.id.setting_light);
		ImageView news = (ImageView) view.findViewById(R.id.setting_new);
		// When light is true, lightMode 1 shows the light image, 2 shows the new image, and any
		// other value hides both. When light is false, both are hidden.
		if (model.isLight()) {
			light.setVisibility(model.getLightMode() == 1 ? View.VISIBLE
					: View.GONE);
			news.setVisibility(model.getLightMode() == 2 ? View.VISIBLE
					: View.GONE);
		} else {
			light.setVisibility(View.GONE);
			news.setVisibility(View.GONE);
		}

		return view;
	}
}
