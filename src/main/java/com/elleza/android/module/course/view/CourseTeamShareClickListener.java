/*
 * Opens the app friend list from the course team screen, with the argument 1, when the share
 * control is tapped.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class CourseTeamShareClickListener implements View.OnClickListener
{
    final CourseTeamActivity activity;

    CourseTeamShareClickListener(final CourseTeamActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(final View view)
    {
        Navigator.startAppFriendList(this.activity, 1);
    }
}
