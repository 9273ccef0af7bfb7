/*
 * On page selection, marks the right titlebar button selected on page 0 and the left one on any
 * other page, and sets the title from titles at that position.
 */
package com.elleza.android.module.news.view;

import android.support.v4.view.ViewPager;

/** 
 * @Description: 翻页时同步标题栏按钮状态和标题
 */

final class TopicPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final NewsTopicActivityNew activity;

	TopicPageChangeListener(NewsTopicActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.titlebar.getLeftBtn().setSelected(position != 0);
		activity.titlebar.getReghtBtn().setSelected(position == 0);
		activity.titlebar.setTitleName(activity.titles[position]);
	}
}
