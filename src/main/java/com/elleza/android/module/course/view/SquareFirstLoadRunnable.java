/*
 * Background task for CourseSquareFragment2.loadRecommends. It runs the superclass recommend
 * loader through the static bridge and logs any RuntimeException instead of rethrowing it.
 */
package com.elleza.android.module.course.view;

import android.util.Log;

final class SquareFirstLoadRunnable implements Runnable
{
    final CourseSquareFragment2 fragment;

    SquareFirstLoadRunnable(final CourseSquareFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        try
        {
            CourseSquareFragment2.callSuperLoadRecommendList(this.fragment);
        }
        catch (RuntimeException ex)
        {
            // Errors are not caught here and still propagate to the executor.
            Log.e("CourseSquareFragment_", "A runtime exception was thrown while executing code in a runnable", (Throwable)ex);
        }
    }
}
