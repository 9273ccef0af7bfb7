/*
 * Keeps the two tab views of NewsDiscussActivity in step with the pager, so that each time a page
 * is selected exactly one of leftTab and rightTab is marked selected. The scroll callbacks are
 * left empty.
 */
package com.elleza.android.module.news.view;

import android.support.v4.view.ViewPager;

/** 
 * @Description: 翻页时切换左右页签的选中状态
 */
final class DiscussPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsDiscussActivity activity;

    DiscussPageChangeListener(NewsDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int location, float scale, int pixles) {}

    @Override
    public void onPageSelected(int position) {
        // Only page 0 selects the left tab; any other position, such as 1, selects the right one.
        if (position == 0) {
            this.activity.leftTab.setSelected(true);
            this.activity.rightTab.setSelected(false);
            return;
        }
        this.activity.leftTab.setSelected(false);
        this.activity.rightTab.setSelected(true);
    }
}
