/*
 * Serves the activity's fragments list to the pager: the page count is the list size, and page i
 * is element i cast to a support Fragment.
 */
package com.elleza.android.module.personal.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 讨论话题.
 */
final class DiscussPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final PersonalDiscussActivity activity;

    public DiscussPagerAdapter(PersonalDiscussActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // The cast throws if an element is not a support Fragment. FragmentPagerAdapter calls this
        // to create the fragment for a position.
        return (Fragment) activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
