/*
 * Serves a fixed set of two pages: discussFragment at index 0 and replyFragment at any other
 * index, each being the activity's own fragment instance.
 */
package com.elleza.android.module.news.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** 
 * @Description: 话题页面的两个页签
 */

final class TopicPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final NewsTopicActivityNew activity;

	public TopicPagerAdapter(NewsTopicActivityNew activity, FragmentManager fragManager) {
		super(fragManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int location) {
		if (location == 0) {
			return this.activity.discussFragment;
		}
		return this.activity.replyFragment;
	}

	@Override
	public int getCount() {
		// Two pages matches the two tab click listeners and the page 0 checks in
		// TopicPageChangeListener.
		return 2;
	}
}
