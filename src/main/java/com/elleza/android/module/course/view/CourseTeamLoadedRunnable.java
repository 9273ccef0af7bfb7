/*
 * Completes the course team load on the UI thread.
 */
package com.elleza.android.module.course.view;

import android.widget.Toast;

final class CourseTeamLoadedRunnable implements Runnable
{
    final CourseTeamLoadThread parent;

    CourseTeamLoadedRunnable(final CourseTeamLoadThread parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        // A course whose id is 0 counts as gone: a long toast is shown and the activity closes.
        // Any other course, including null, goes to bindCourse and the loading indicator is
        // hidden.
        if (this.parent.activity.course != null && this.parent.activity.course.getId() == 0)
        {
            Toast.makeText(this.parent.activity, "\u8be5\u8bfe\u7a0b\u5df2\u7ecf\u4e0d\u5b58\u5728\uff01", Toast.LENGTH_LONG).show();
            this.parent.activity.finish();
        }
        else
        {
            CourseTeamActivity.bindCourse(this.parent.activity, this.parent.activity.course);
            this.parent.activity.courseServiceHelper.toggleLoading(false);
        }
    }
}
