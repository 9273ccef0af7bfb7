/*
 * Keeps the tab strip in step with the pager: on each page change it swaps the title-bar button,
 * clears that tab's news dot, redraws its stored count now that the tab is current, and marks only
 * that label selected.
 */
package com.elleza.android.module.mygroup;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final NewMyGroupMainActivity activity;

	PageChangeListener(final NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(final int position) {
		activity.updateTitleBar(position);
		if (position != -1) {
			activity.setTipVisible(position, false);
		}
		activity.setTabTip(position, activity.tabTips[position]);
		for (int index = 0; index < activity.tabViews.size(); ++index) {
			if (index == position) {
				activity.tabViews.get(index).setSelected(true);
			} else {
				activity.tabViews.get(index).setSelected(false);
			}
		}
	}
}
