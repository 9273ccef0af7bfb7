/*
 * Submits a star rating off the UI thread. It reads the rating bar, sends the whole-star count to
 * the course service with the activity's course id, and posts the result back through
 * runOnUiThread. The activity is reached through the click listener that started the thread.
 */
package com.elleza.android.module.course.view;

import android.widget.RatingBar;

import com.elleza.android.module.course.service.model.CourseComment;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;

final class CourseCommentThread extends Thread
{
    final CourseTeamRatingClickListener parent;
    private final RatingBar bar;

    CourseCommentThread(final CourseTeamRatingClickListener parent, final RatingBar bar)
    {
        super();
        this.parent = parent;
        this.bar = bar;
    }

    @Override
    public final void run()
    {
        // The cast drops any fraction, so a rating of 3.5 is sent as 3 and anything below 1
        // becomes 0.
        final int stars = (int)this.bar.getRating();
        // Zero stars only shows a toast: no request is made and toggleLoading is not called.
        if (stars == 0)
        {
            this.parent.activity.runOnUiThread(new CourseCommentEmptyToastRunnable(this));
        }
        else
        {
            final CourseComment comment = CourseServiceImpl.getInstance().getComment(this.parent.activity.courseId, stars);
            this.parent.activity.runOnUiThread(new CourseCommentResultRunnable(this, comment));
            this.parent.activity.courseServiceHelper.toggleLoading(false);
        }
    }
}
