/*
 * Rebinds the course team screen on the UI thread with the activity's current course.
 * CourseTeamToggleThread posts it after a successful removal.
 */
package com.elleza.android.module.course.view;

final class CourseTeamRefreshRunnable implements Runnable
{
    final CourseTeamToggleThread parent;

    CourseTeamRefreshRunnable(final CourseTeamToggleThread parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        CourseTeamActivity.bindCourse(this.parent.parent.activity, this.parent.parent.activity.course);
    }
}
