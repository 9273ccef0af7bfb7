/*
 * Keeps the details screen's tabs in step with its pager. When a page is selected, the activity
 * selects the tab with the same index; scroll callbacks are ignored.
 */
package com.elleza.android.module.notice.view;

final class DetailPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	@Override
	public final void onPageScrollStateChanged(int i) {

	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {

	}

	@Override
	public final void onPageSelected(int i) {
		this.activity.selectTab(i);
	}

	final NoticeSendDetailsActivity activity;

	DetailPageChangeListener(NoticeSendDetailsActivity activity) {
		this.activity = activity;
	}
}
