/*
 * Shows a fixed short toast on the UI thread. CourseCommentThread posts it when the rating bar
 * holds zero whole stars.
 */
package com.elleza.android.module.course.view;

import android.widget.Toast;

final class CourseCommentEmptyToastRunnable implements Runnable
{
    final CourseCommentThread parent;

    CourseCommentEmptyToastRunnable(final CourseCommentThread parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        Toast.makeText(this.parent.parent.activity, "\u81f3\u5c11\u8bc4\u4e00\u661f\uff01", Toast.LENGTH_SHORT).show();
    }
}
