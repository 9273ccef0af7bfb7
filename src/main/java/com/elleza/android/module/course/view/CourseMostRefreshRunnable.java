package com.elleza.android.module.course.view;

import android.util.Log;

final class CourseMostRefreshRunnable implements Runnable
{
    final CourseMostActivity_ activity;

    CourseMostRefreshRunnable(CourseMostActivity_ activity)
    {
        this.activity = activity;
    }

    /**
     * Runs superLoadCategories on the activity. A RuntimeException is logged under "CourseMostActivity_"
     * and swallowed, so the posting thread is not brought down.
     */
    public final void run()
    {
        try
        {
            this.activity.superLoadCategories();
            return;
        }
        catch (RuntimeException e)
        {
            Log.e("CourseMostActivity_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
