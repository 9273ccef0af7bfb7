/*
 * Background task for CourseSquareFragment2.loadSpecialTopics. It runs the superclass
 * special-topic loader through the static bridge and logs any RuntimeException rather than
 * rethrowing it.
 */
package com.elleza.android.module.course.view;

import android.util.Log;

final class SquareSecondLoadRunnable implements Runnable
{
    final CourseSquareFragment2 fragment;

    SquareSecondLoadRunnable(final CourseSquareFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        try
        {
            CourseSquareFragment2.callSuperLoadSquareList(this.fragment);
        }
        catch (RuntimeException ex)
        {
            Log.e("CourseSquareFragment_", "A runtime exception was thrown while executing code in a runnable", (Throwable)ex);
        }
    }
}
