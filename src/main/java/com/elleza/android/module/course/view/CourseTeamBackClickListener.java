/*
 * Back button of the course team screen. When opened from the my-group screen, it just finishes.
 * Otherwise it opens the my-group main screen for this course, passing 1 and this activity's class
 * name.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class CourseTeamBackClickListener implements View.OnClickListener
{
    final CourseTeamActivity activity;

    CourseTeamBackClickListener(final CourseTeamActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(final View view)
    {
        if (this.activity.fromMyGroup)
        {
            this.activity.finish();
        }
        else
        {
            Navigator.startMyGroupMain(this.activity, this.activity.courseId, 1, this.activity.getClass().getName());
        }
    }
}
