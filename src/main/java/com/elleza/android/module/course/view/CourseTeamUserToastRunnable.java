/*
 * Shows the share message from CourseTeamUserThread as a short toast on the UI thread, using the
 * course team activity as context.
 */
package com.elleza.android.module.course.view;

import android.widget.Toast;

final class CourseTeamUserToastRunnable implements Runnable
{
    final CourseTeamUserThread parent;
    private final String str;

    CourseTeamUserToastRunnable(final CourseTeamUserThread parent, final String str)
    {
        this.parent = parent;
        this.str = str;
    }

    @Override
    public final void run()
    {
        Toast.makeText(this.parent.activity, this.str, Toast.LENGTH_SHORT).show();
    }
}
