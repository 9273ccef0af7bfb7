/*
 * Wraps one page of the service's latest topics in a new TopicModel; DiscussListFragment uses it
 * in mode 1.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.TopicModel;

final class AllTopicSource extends TopicSource
{
  @Override
  public final TopicModel fetchTopics(int page)
  {
    TopicModel model = new TopicModel();
    model.setTopics(topicService.getLatestTopics(page));
    return model;
  }
}
