/*
 * Click handler that hides the course team loading indicator by calling toggleLoading(false) on
 * the activity's service helper.
 */
package com.elleza.android.module.course.view;

import android.view.View;

final class CourseTeamDismissClickListener implements View.OnClickListener
{
    final CourseTeamActivity activity;

    CourseTeamDismissClickListener(final CourseTeamActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(final View view)
    {
        this.activity.courseServiceHelper.toggleLoading(false);
    }
}
