/*
 * Moves the activity's pager to page 0 when clicked; SecondTabClickListener does the same for page
 * 1.
 */
package com.elleza.android.module.news.view;

import android.view.View;

/** 
 * @Description: 切换到第一页签
 */

final class FirstTabClickListener implements View.OnClickListener {
	final NewsTopicActivityNew activity;

	FirstTabClickListener(NewsTopicActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.pager.setCurrentItem(0);
	}
}
