/*
 * Fetches a share message for this course and the user id stored under resultUserId in the bundle,
 * off the UI thread. It toasts the message on the UI thread only when it is not null.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;

import com.elleza.android.module.course.service.impl.CourseServiceImpl;

final class CourseTeamUserThread extends Thread
{
    final CourseTeamActivity activity;
    private final Bundle bundle;

    CourseTeamUserThread(final CourseTeamActivity activity, final Bundle bundle)
    {
        super();
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void run()
    {
        // Bundle.getInt returns 0 when the key is missing, so that id is sent in that case.
        final String shareMessage = CourseServiceImpl.getInstance().getShareMessage(this.activity.courseId, this.bundle.getInt("resultUserId"));
        if (shareMessage != null)
        {
            this.activity.runOnUiThread(new CourseTeamUserToastRunnable(this, shareMessage));
        }
    }
}
