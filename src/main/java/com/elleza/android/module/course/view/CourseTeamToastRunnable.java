/*
 * Shows, on the UI thread, the short toast that CourseTeamToggleThread picked for the outcome of
 * adding or removing the course.
 */
package com.elleza.android.module.course.view;

import android.widget.Toast;

final class CourseTeamToastRunnable implements Runnable
{
    final CourseTeamToggleThread parent;
    private final String message;

    CourseTeamToastRunnable(final CourseTeamToggleThread parent, final String message)
    {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(this.parent.parent.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
