/*
 * Wraps a call to the search activity's superShowResultCount so that the call can be posted as a
 * Runnable. It carries an int that is captured at construction.
 */
package com.elleza.android.module.course.view;

import android.util.Log;

final class CourseSearchLoadRunnable
        implements Runnable
{
    final CourseSearchResultActivity_ activity;
    /**
     * This is the value handed to superShowResultCount as its argument. It is not used for any
     * other purpose.
     */
    private final int pageIndex;

    CourseSearchLoadRunnable(CourseSearchResultActivity_ activity, int pageIndex)
    {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    /**
     * Passes the stored pageIndex to superShowResultCount. A RuntimeException is logged under
     * "CourseSearchResultActivity_" and swallowed.
     */
    public final void run()
    {
        try
        {
            activity.superShowResultCount(pageIndex);
            return;
        }
        catch (RuntimeException e)
        {
            Log.e("CourseSearchResultActivity_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
