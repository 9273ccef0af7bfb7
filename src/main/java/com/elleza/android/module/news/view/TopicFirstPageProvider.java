package com.elleza.android.module.news.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader2;

/** 
 * @Description: 第一页签的分页数据
 */

final class TopicFirstPageProvider implements PageLoader2 {
	final NewsTopicActivityNew activity;

	TopicFirstPageProvider(NewsTopicActivityNew activity) {
		super();
		this.activity = activity;
	}

	@Override
	public List loadPage(int page) {
		// Feeds the first tab; the page number goes to listRepliesToMe unchanged.
		return this.activity.topicService.listRepliesToMe(page);
	}
}
