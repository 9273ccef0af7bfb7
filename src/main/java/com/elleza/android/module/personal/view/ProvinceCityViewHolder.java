/*
 * Caches a list row's text view for ProvinceCityAdapter and is stored as the row's tag.
 */
package com.elleza.android.module.personal.view;

import android.widget.TextView;

final class ProvinceCityViewHolder {
	TextView textView;
	final ProvinceCityAdapter owner;

	ProvinceCityViewHolder(ProvinceCityAdapter owner) {
		this.owner = owner;
	}
}
