package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.TopicModel;

/**
 * Loads topics through topicService. Only the topic list is set on the returned model; its count
 * is left as constructed.
 */
class DiscussFragmentTopicSource extends TopicSource {

    @Override
    public final TopicModel fetchTopics(int i)
    {
    	TopicModel topicmodel = new TopicModel();
        topicmodel.setTopics(topicService.getDiscoverTopics(i));
        return topicmodel;
    }

	DiscussFragmentTopicSource()
    {
    super();
    }

	 /**
	  * The byte and char overloads both delegate to the no-arg constructor and ignore
	  * their argument.
	  */
	 DiscussFragmentTopicSource(byte byte0)
    {
    this();
    }

	 DiscussFragmentTopicSource(char c)
	    {
	    this();
	    }
}
