/*
 * Keeps a row's cover, title and intro views so that rebinding the row skips findViewById.
 */
package com.elleza.android.module.course.view;

import android.widget.ImageView;
import android.widget.TextView;

final class WwkViewHolder {
    ImageView coverView;
    TextView titleView;
    TextView introView;
}
