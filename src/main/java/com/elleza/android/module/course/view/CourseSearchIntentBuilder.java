/*
 * Builds an intent aimed at CourseSearchResultActivity_ once, in the constructor, from the given
 * context, and keeps it for later use.
 */
package com.elleza.android.module.course.view;

import android.content.Context;
import android.content.Intent;

public final class CourseSearchIntentBuilder
{
    Context context;
    final Intent intent;

    public CourseSearchIntentBuilder(Context context)
    {
        this.context = context;
        this.intent = new Intent(context, CourseSearchResultActivity_.class);
    }
}
