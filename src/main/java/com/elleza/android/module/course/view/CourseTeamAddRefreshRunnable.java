/*
 * Rebinds the course team screen on the UI thread with the activity's current course, after
 * CourseTeamToggleThread has added the course.
 */
package com.elleza.android.module.course.view;

final class CourseTeamAddRefreshRunnable implements Runnable
{
    final CourseTeamToggleThread parent;

    CourseTeamAddRefreshRunnable(final CourseTeamToggleThread parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CourseTeamActivity.bindCourse(this.parent.parent.activity, this.parent.parent.activity.course);
    }
}
