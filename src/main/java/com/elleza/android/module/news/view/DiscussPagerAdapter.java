/*
 * Takes its pages straight from the activity's fragments list, so the page count and the fragment
 * at each index are whatever that list holds when the pager asks.
 */
package com.elleza.android.module.news.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** 
 * @Description: 评论页面的页签
 */
final class DiscussPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final NewsDiscussActivity activity;

    public DiscussPagerAdapter(NewsDiscussActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int location) {
        // The cast means every element of fragments must be a support Fragment.
        return (Fragment) this.activity.fragments.get(location);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }
}
