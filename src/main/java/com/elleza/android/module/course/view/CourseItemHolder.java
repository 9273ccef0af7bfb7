/*
 * Caches one course row's title, cover and intro views for reuse.
 */
package com.elleza.android.module.course.view;

import android.widget.ImageView;
import android.widget.TextView;

final class CourseItemHolder {

    TextView titleView;
    ImageView coverView;
    TextView introView;

}
