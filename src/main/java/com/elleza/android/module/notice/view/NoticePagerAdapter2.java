/*
 * Pages through the fragments listed on NoticeSendDetailsActivity; position and count come
 * straight from that list, so an empty list gives no pages.
 */
package com.elleza.android.module.notice.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class NoticePagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {
    
    final NoticeSendDetailsActivity activity;
    
    public NoticePagerAdapter2(NoticeSendDetailsActivity a, FragmentManager fm) {
        super(fm);
        activity = a;
    }

    @Override
    public Fragment getItem(int index) {
        return (Fragment) activity.fragments.get(index);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

}
