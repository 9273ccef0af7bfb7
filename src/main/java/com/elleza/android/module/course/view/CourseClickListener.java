/*
 * Opens the course team screen for one CourseModel when its row is clicked, using the adapter's
 * activity as the starting context.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.navigation.Navigator;

final class CourseClickListener implements View.OnClickListener
{
    final CourseAdapter adapter;
    private final CourseModel model;

    CourseClickListener(CourseAdapter adapter, CourseModel model)
    {
        this.adapter = adapter;
        this.model = model;
    }

    public final void onClick(View view)
    {
        // The clicked view is ignored, because the model was fixed at construction. The source tag
        // "CourseMostList" and -1 are passed as the remaining arguments.
        Navigator.startCourseTeam(this.adapter.activity, this.model.getId(), "CourseMostList", -1);
    }
}
