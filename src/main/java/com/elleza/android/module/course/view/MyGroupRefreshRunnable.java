/*
 * Posted by CourseTeamToggleThread after a removal, it calls NewMyGroupMainActivity.finishExisting
 * on the UI thread.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.module.mygroup.NewMyGroupMainActivity;

final class MyGroupRefreshRunnable implements Runnable
{
    final CourseTeamToggleThread parent;

    MyGroupRefreshRunnable(final CourseTeamToggleThread parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        NewMyGroupMainActivity.finishExisting();
    }
}
