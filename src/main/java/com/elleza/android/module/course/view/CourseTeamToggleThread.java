/*
 * Adds or removes the course off the UI thread, depending on the activity's selected flag. On
 * success it reloads the course detail, posts a rebind, updates selected, marks the selection as
 * changed and posts an add or delete event on the event bus. Every path then posts a toast with
 * the chosen message and hides the loading indicator.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.app.eventbus.CourseAddEvent;
import com.elleza.android.app.eventbus.CourseDeleteEvent;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;

final class CourseTeamToggleThread extends Thread
{
    final CourseTeamToggleClickListener parent;

    CourseTeamToggleThread(final CourseTeamToggleClickListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        final CourseService instance = CourseServiceImpl.getInstance();
        String s;
        // Any positive selected value counts as joined and leads to a removal; 0 or a negative
        // value leads to an add.
        if (this.parent.activity.selected > 0)
        {
            // Only a service result of 1 counts as success; any other value picks the failure
            // message.
            if (instance.removeCourse(this.parent.activity.courseId) == 1)
            {
                try
                {
                    // If the detail reload throws, course keeps its old value, and the rebind
                    // posted next uses that.
                    this.parent.activity.course = instance.getCourseDetail(this.parent.activity.courseId);
                }
                catch (Exception e) {}
                this.parent.activity.runOnUiThread(new CourseTeamRefreshRunnable(this));
                this.parent.activity.selected = 0;
                this.parent.activity.runOnUi();
                CourseTeamActivity.setCourseSelectedChanged(this.parent.activity);
                EventBusProvider.post(new CourseDeleteEvent());
                s = "\u5220\u9664\u8bfe\u7a0b\u5c0f\u7ec4\u6210\u529f";
                // When the screen was opened from the my-group screen, MyGroupRefreshRunnable is
                // also posted to finish the existing my-group activity.
                if (this.parent.activity.fromMyGroup)
                {
                    this.parent.activity.runOnUiThread(new MyGroupRefreshRunnable(this));
                }
            }
            else
            {
                s = "\u5220\u9664\u8bfe\u7a0b\u5c0f\u7ec4\u5931\u8d25";
            }
        }
        else if (instance.addCourse(this.parent.activity.courseId) == 1)
        {
            try
            {
                this.parent.activity.course = instance.getCourseDetail(this.parent.activity.courseId);
            }
            catch (Exception e) {}
            // In the add branch the rebind is posted twice, once here and once through
            // CourseTeamReloadRunnable after selected becomes 1.
            this.parent.activity.runOnUiThread(new CourseTeamAddRefreshRunnable(this));
            CourseTeamActivity.setCourseSelectedChanged(this.parent.activity);
            EventBusProvider.post(new CourseAddEvent());
            this.parent.activity.selected = 1;
            this.parent.activity.runOnUi();
            this.parent.activity.runOnUiThread(new CourseTeamReloadRunnable(this));
            s = "\u6dfb\u52a0\u8bfe\u7a0b\u5c0f\u7ec4\u6210\u529f";
        }
        else
        {
            s = "\u6dfb\u52a0\u8bfe\u7a0b\u5c0f\u7ec4\u5931\u8d25";
        }
        this.parent.activity.runOnUiThread(new CourseTeamToastRunnable(this, s));
        // Called directly on this worker thread rather than posted, on every outcome.
        this.parent.activity.courseServiceHelper.toggleLoading(false);
    }
}
