/*
 * Updates the course team screen's right button on the UI thread from the activity's selected
 * flag, then refreshes the info row.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.R;

final class CourseTeamButtonUpdateRunnable implements Runnable
{
    final CourseTeamActivity activity;

    CourseTeamButtonUpdateRunnable(final CourseTeamActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // A value of 1 shows the delete icon and 0 shows the add icon. Any other value hides the
        // button entirely, while the info row is refreshed in every case.
        if (this.activity.selected == 1)
        {
            this.activity.rightBtn.setImageResource(R.drawable.app_button_delete_mcampus);
            this.activity.rightBtn.setVisibility(View.VISIBLE);
        }
        else if (this.activity.selected == 0)
        {
            this.activity.rightBtn.setImageResource(R.drawable.app_button_add_mcampus);
            this.activity.rightBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            this.activity.rightBtn.setVisibility(View.GONE);
        }
        this.activity.updateInfoRow();
    }
}
