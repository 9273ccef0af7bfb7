/*
 * Shows the loading indicator with a fixed message and starts CourseTeamToggleThread, which adds
 * or removes the course and then hides the indicator.
 */
package com.elleza.android.module.course.view;

import android.view.View;

final class CourseTeamToggleClickListener implements View.OnClickListener
{
    final CourseTeamActivity activity;

    CourseTeamToggleClickListener(final CourseTeamActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(final View view)
    {
        this.activity.courseServiceHelper.showLoading("\u52a0\u8f7d\u4e2d...", true);
        new CourseTeamToggleThread(this).start();
    }
}
