/*
 * Forwards a click on whatever view it is attached to into the activity's startSearch call,
 * without looking at the view.
 */
package com.elleza.android.module.course.view;

import android.view.View;

final class CourseMostClickListener implements View.OnClickListener
{
    final CourseMostActivity_ activity;

    CourseMostClickListener(CourseMostActivity_ activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.startSearch();
    }
}
