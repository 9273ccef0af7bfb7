/*
 * Handler-posted task for CourseSquareFragment2.bindPager. It runs the superclass bindPager
 * through the static bridge, logging any RuntimeException instead of letting it reach the looper.
 */
package com.elleza.android.module.course.view;

import android.util.Log;

final class SquareRefreshRunnable implements Runnable
{
    final CourseSquareFragment2 fragment;

    SquareRefreshRunnable(final CourseSquareFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        try
        {
            CourseSquareFragment2.callSuperRefreshNews(this.fragment);
        }
        catch (RuntimeException ex)
        {
            Log.e("CourseSquareFragment_", "A runtime exception was thrown while executing code in a runnable", (Throwable)ex);
        }
    }
}
