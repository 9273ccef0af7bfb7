/*
 * Keeps the activity's left and right tab selection in step with the pager. Page 0 selects the
 * left tab, and any other page selects the right one.
 */
package com.elleza.android.module.course.view;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener
        implements ViewPager.OnPageChangeListener
{
    final CourseSpecialTopicMainActivity activity;

    TabPageChangeListener(CourseSpecialTopicMainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Scroll events need no handling here; only the selected page changes which tab is selected.
     */
    public final void onPageScrollStateChanged(int state)
    {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public final void onPageSelected(int position)
    {
        if (position == 0)
        {
            this.activity.leftTab.setSelected(true);
            this.activity.rightTab.setSelected(false);
            return;
        }
        this.activity.leftTab.setSelected(false);
        this.activity.rightTab.setSelected(true);
    }
}
