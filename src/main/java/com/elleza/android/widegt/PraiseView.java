/*
 * Shows a praise count and an icon that switches between two drawables according to the praised
 * flag. setPraise needs countView and iconView to have been assigned before it is called, since
 * the constructors do not set them.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;

public class PraiseView extends LinearLayout {
	TextView countView;
	ImageView iconView;

	public PraiseView(Context context) {
		super(context);
	}

	public PraiseView(
			Context context, AttributeSet attr) {
		super(context, attr);
	}

	public final void setPraise(boolean praised, String countString) {
		countView.setText(countString);
		iconView.setImageResource(praised?R.drawable.app_zan_btn:R.drawable.app_zan_false_btn);
	}
}
