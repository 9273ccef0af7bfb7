/*
 * Handles a pick from the titlebar dropdown. It closes the dropdown, and if a callback is set and
 * the row's tag is a "number;value" string, it reports the value. The row and the title then swap:
 * the row takes the title's old text and tag, and the title shows the value and takes the row's
 * tag.
 */
package com.elleza.android.widegt;

import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;

final class SwitchTextClickListener implements View.OnClickListener {
	final Titlebar titlebar;
	private final OnValuePickedListener callback;

	SwitchTextClickListener(Titlebar titlebar, OnValuePickedListener onValuePickedListener) {
		this.titlebar = titlebar;
		this.callback = onValuePickedListener;
	}

	@Override
	public final void onClick(View view) {
		TextView textView = (TextView) view.findViewById(R.id.tv);
		this.titlebar.popupHelper.dismissDropdown();
		if (this.callback != null) {
			Object tag = textView.getTag();
			if (tag instanceof String) {
				// tag format: "<number>;<value>"
				String[] parts = ((String) tag).split(";");
				// Tags with no ';' or with several, e.g. "a;b;c", are ignored. A non-numeric first
				// part throws NumberFormatException before the callback runs.
				if (parts != null && parts.length == 2) {
					Integer.parseInt(parts[0]);
					String value = parts[1];
					this.callback.onValuePicked(value);
					textView.setText(this.titlebar.titleView
							.getText());
					textView.setTag(this.titlebar.titleView
							.getTag());
					this.titlebar.titleView.setText(value);
					this.titlebar.titleView.setTag(tag);
				}
			}
		}

	}
}
