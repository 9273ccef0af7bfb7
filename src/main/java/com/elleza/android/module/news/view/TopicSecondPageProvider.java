package com.elleza.android.module.news.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader2;

/** 
 * @Description: 第二页签的分页数据
 */

final class TopicSecondPageProvider implements PageLoader2 {
	final NewsTopicActivityNew activity;

	TopicSecondPageProvider(NewsTopicActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public List loadPage(int page) {
		// Feeds the second tab; the page number goes to listAtMe unchanged.
		return this.activity.topicService.listAtMe(page);
	}
}
