/*
 * Opens the rating dialog for the view given at construction. It only does so when the activity's
 * canCommentStar flag equals 1, and the clicked view is ignored.
 */
package com.elleza.android.module.course.view;

import android.view.View;

final class CourseTeamPopupClickListener implements View.OnClickListener
{
    final CourseTeamActivity activity;
    private final View view;

    CourseTeamPopupClickListener(final CourseTeamActivity activity, final View view)
    {
        this.activity = activity;
        this.view = view;
    }

    public final void onClick(final View view)
    {
        if (this.activity.canCommentStar == 1)
        {
            this.activity.courseServiceHelper.showDialog(this.view);
        }
    }
}
