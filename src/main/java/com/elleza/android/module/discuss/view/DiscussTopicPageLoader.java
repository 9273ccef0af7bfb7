package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.discuss.service.model.TopicModel;
import com.elleza.android.widegt.PageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of topics for the list widget by fetching through the fragment's textFormatter
 * topic source. It never returns null: a missing model or a missing topic list becomes an empty
 * list. Only page 1 updates the group tab.
 */
final class DiscussTopicPageLoader implements PageLoader2 {
	DiscussTopicPageLoader(DiscussFragment fragment) {
		this.fragment = fragment;
	} 
	
	@Override
	public final List loadPage(int i) {
		TopicModel topicmodel;
		List<Topic> topics;
		topicmodel = fragment.textFormatter.fetchTopics(i);
		// Without a model there is no count, so the tab update is skipped as well.
		if (topicmodel == null) {
			topics = new ArrayList<Topic>(0);
			return topics;
		}
		// Only the first page refreshes the tab count, so loading pages 2, 3 and so on never
		// updates it again.
		if (i == 1)
			DiscussFragment.updateGroupTab(fragment, topicmodel.getCount());
		
		topics = topicmodel.getTopics();
		if (topics == null)
			topics = new ArrayList<Topic>(0);
		return topics;
	}
	  
	final DiscussFragment fragment;
}
