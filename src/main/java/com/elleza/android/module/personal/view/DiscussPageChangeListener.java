/*
 * Keeps the two discussion tabs in step with the pager. When a page is selected, page 0 marks the
 * left tab and any other page marks the right tab. Scroll callbacks do nothing.
 */
package com.elleza.android.module.personal.view;

import android.support.v4.view.ViewPager;

/**
 * 讨论话题，页面切换事件.
 */
final class DiscussPageChangeListener implements ViewPager.OnPageChangeListener {
    final PersonalDiscussActivity activity;

    DiscussPageChangeListener(PersonalDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every position other than 0 selects the right tab, so a third page would also light the
        // right tab.
        if (position == 0) {
            activity.leftTab.setSelected(true);
            activity.rightTab.setSelected(false);
        } else {
            activity.leftTab.setSelected(false);
            activity.rightTab.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
