/*
 * Keeps NoticeMainFragment's tabs and write button in step with the pager: page 0 selects the left
 * tab and hides the button, any other page selects the right tab and shows it.
 */
package com.elleza.android.module.notice.view;

import android.support.v4.view.ViewPager;
import android.view.View;

final class NoticePageChangeListener implements ViewPager.OnPageChangeListener {
	final NoticeMainFragment fragment;
	NoticePageChangeListener(NoticeMainFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * pager页面的改变，同步tab状态
	 * 
	 * @param arg0
	 */
	public void onPageSelected(int arg0) {
		if (arg0 == 0) {
			fragment.titlebar.getLeftBtn().setVisibility(View.INVISIBLE);
			
			fragment.leftTab.setSelected(true);
			fragment.rightTab.setSelected(false);
		} else {
			fragment.titlebar.getLeftBtn()
					.setVisibility(View.VISIBLE);
			
			fragment.leftTab.setSelected(false);
			fragment.rightTab.setSelected(true);
		}
	}

	/**
	 * Scroll progress is ignored; only a settled page selection changes the state.
	 */
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
