/*
 * Caches the child views of one homework row, so HomeworkListAdapter looks them up only when the
 * row is inflated.
 */
package com.elleza.android.module.mygroup.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HomeworkViewHolder {

	TextView titleView;
	TextView timeView;
	TextView scoreView;

	ImageView opIcon;
	RelativeLayout chapterLayout;
}
