/*
 * Topic source tied to one circle. Each fetchTopics call builds a new TopicModel that holds only
 * the list CircleServiceImpl's shared instance returns for that circle and i.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.impl.CircleServiceImpl;
import com.elleza.android.module.discuss.service.model.TopicModel;

/**
 * Loads the topics of one circle, identified by circleId. As in the fragment source, only the list
 * is set on the model.
 */
final class CircleTopicSource extends TopicSource {
	@Override
	public final TopicModel fetchTopics(int i) {
      TopicModel topicmodel = new TopicModel();
      topicmodel.setTopics(CircleServiceImpl.getInstance().listCircleTopics(circleId, i));
      return topicmodel;
	}

	/**
	 * Set at construction and used by every fetch.
	 */
	int circleId;

	CircleTopicSource(int i) {
		super();
		circleId = i;
	}
}
