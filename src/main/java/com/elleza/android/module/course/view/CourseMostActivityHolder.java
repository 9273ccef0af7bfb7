/*
 * Keeps a reference to a CourseMostActivity and has no behaviour of its own.
 */
package com.elleza.android.module.course.view;

public final class CourseMostActivityHolder
{
    final CourseMostActivity activity;

    public CourseMostActivityHolder(CourseMostActivity activity)
    {
        this.activity = activity;
    }
}
