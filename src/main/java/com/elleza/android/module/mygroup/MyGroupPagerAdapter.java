/*
 * Pages are the activity's fragments list, so page count and order follow that list; index n
 * returns fragments.get(n).
 */
package com.elleza.android.module.mygroup;

import android.support.v4.app.Fragment;

final class MyGroupPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final NewMyGroupMainActivity activity;

    public MyGroupPagerAdapter(NewMyGroupMainActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public final Fragment getItem(int index) {
        return activity.fragments.get(index);
    }

    public final int getCount() {
        return activity.fragments.size();
    }
}
