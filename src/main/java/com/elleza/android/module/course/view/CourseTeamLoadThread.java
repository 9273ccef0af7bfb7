/*
 * Fetches the course detail off the UI thread into the activity's course field, then hands over to
 * CourseTeamLoadedRunnable on the UI thread.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;

final class CourseTeamLoadThread extends Thread
{
    final CourseTeamActivity activity;

    CourseTeamLoadThread(final CourseTeamActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final CourseService instance = CourseServiceImpl.getInstance();
        try
        {
            this.activity.course = instance.getCourseDetail(this.activity.courseId);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Posted whether or not the fetch succeeded. After a failure, course keeps whatever value
        // it held before.
        this.activity.runOnUiThread(new CourseTeamLoadedRunnable(this));
    }
}
