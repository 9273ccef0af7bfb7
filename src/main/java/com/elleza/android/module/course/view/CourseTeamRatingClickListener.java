/*
 * Starts a new CourseCommentThread on each click, which submits this rating bar's value for the
 * activity's course in the background.
 */
package com.elleza.android.module.course.view;

import android.view.View;
import android.widget.RatingBar;

final class CourseTeamRatingClickListener implements View.OnClickListener
{
    final CourseTeamActivity activity;
    private final RatingBar bar;

    CourseTeamRatingClickListener(final CourseTeamActivity activity, final RatingBar bar)
    {
        this.activity = activity;
        this.bar = bar;
    }

    public final void onClick(final View view)
    {
        new CourseCommentThread(this, this.bar).start();
    }
}
