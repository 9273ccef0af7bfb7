/*
 * Reports the result of a star rating on the UI thread. A null comment picks the failure message;
 * otherwise the returned star count is written back to the activity's rating bar before the toast
 * is shown.
 */
package com.elleza.android.module.course.view;

import android.widget.Toast;

import com.elleza.android.module.course.service.model.CourseComment;

final class CourseCommentResultRunnable implements Runnable
{
    final CourseCommentThread parent;
    private final CourseComment comment;

    CourseCommentResultRunnable(final CourseCommentThread parent, final CourseComment comment)
    {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public final void run()
    {
        String s;
        if (this.comment == null)
        {
            s = "\u8bc4\u5206\u5931\u8d25";
        }
        else
        {
            s = "\u8bc4\u5206\u6210\u529f!";
            // The bar is set from the returned comment, not from the value the user picked.
            this.parent.parent.activity.ratingBar.setRating(this.comment.getCommentStar());
        }
        Toast.makeText(this.parent.parent.activity, s, Toast.LENGTH_SHORT).show();
    }
}
