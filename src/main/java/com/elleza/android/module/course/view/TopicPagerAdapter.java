/*
 * Feeds the activity's fragments list to a ViewPager, so page count and page order follow that
 * list. The list must be filled before the pager asks for items.
 */
package com.elleza.android.module.course.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TopicPagerAdapter extends FragmentPagerAdapter
{
    final CourseSpecialTopicMainActivity activity;

    public TopicPagerAdapter(CourseSpecialTopicMainActivity activity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.activity = activity;
    }

    /**
     * The cast requires every entry of the list to be a support Fragment.
     */
    public final Fragment getItem(int position)
    {
        return (Fragment) this.activity.fragments.get(position);
    }

    public final int getCount()
    {
        return this.activity.fragments.size();
    }
}
