/*
 * Moves the activity's pager to page 1 when clicked, mirroring FirstTabClickListener for page 0.
 */
package com.elleza.android.module.news.view;

import android.view.View;

/** 
 * @Description: 切换到第二页签
 */

final class SecondTabClickListener implements View.OnClickListener {
	final NewsTopicActivityNew activity;

	SecondTabClickListener(NewsTopicActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.pager.setCurrentItem(1);
	}
}
