/*
 * Feeds the square fragment's recommendation list to a ViewPager, with one CourseRecommendFragment
 * per entry.
 */
package com.elleza.android.module.course.view;

import android.support.v4.app.Fragment;

import com.elleza.android.module.course.service.model.CourseRecommend;

final class CourseRecommendPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
    final CourseSquareFragment parent;

    public CourseRecommendPagerAdapter(final CourseSquareFragment parent, final android.support.v4.app.FragmentManager manager)
    {
        super(manager);
        this.parent = parent;
    }

    @Override
    public final Fragment getItem(final int position)
    {
        // Each call builds a fresh fragment and hands it the entry at this position. getCount
        // reads the same list, so positions stay within range only while the list size is
        // unchanged.
        final CourseRecommendFragment courseRecommendFragment = (CourseRecommendFragment)Fragment.instantiate(parent.getActivity(), CourseRecommendFragment.class.getName());
        courseRecommendFragment.setRecommend(parent.recommends.get(position));
        return courseRecommendFragment;
    }

    @Override
    public final int getCount()
    {
        return parent.recommends.size();
    }
}
