/*
 * Click span for the course name in a course-group trend. It opens the course detail for the
 * course id stored in the clicked view's tag.
 */
package com.elleza.android.module.personal.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.util.NoUnderlineClickSpan;

/**
 * 进入课程小组。
 */
final class CourseGroupClickListener extends NoUnderlineClickSpan {
    final DynamicTrendsAdapter that;

    CourseGroupClickListener(DynamicTrendsAdapter that) {
        this.that = that;
    }

    @Override
    public void onClick(View view) {
    	
        // DynamicTrendsAdapter tags the content view with the course id. Concatenating with ""
        // turns the tag into a string for parseInt, so a null tag becomes "null" and fails to
        // parse.
        Navigator.startCourseDetail(that.activity, Integer.parseInt("" + view.getTag()), 0,
                "PersonalInfoDynamic");
    }
}
