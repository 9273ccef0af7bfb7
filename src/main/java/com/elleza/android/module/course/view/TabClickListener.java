/*
 * When an unselected tab is clicked, switches the activity's pager to the other of its two pages
 * with animation. Clicking the tab that is already selected does nothing.
 */
package com.elleza.android.module.course.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener
{
    final CourseSpecialTopicMainActivity activity;

    TabClickListener(CourseSpecialTopicMainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if (!view.isSelected())
        {
            if (this.activity.pager.getCurrentItem() == 0)
            {
                this.activity.pager.setCurrentItem(1, true);
                return;
            }
            this.activity.pager.setCurrentItem(0, true);
        }
    }
}
