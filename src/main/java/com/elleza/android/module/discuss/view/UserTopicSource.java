package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.TopicModel;

/**
 * Topics of one user. DiscussListFragment passes userId, which it reads from the "userId"
 * argument.
 */
final class UserTopicSource extends TopicSource
{
  int userId;

  UserTopicSource(int userId)
  {
    this.userId = userId;
  }

  @Override
  public final TopicModel fetchTopics(int page)
  {
    TopicModel model = new TopicModel();
    model.setTopics(topicService.getUserTopics(userId, page));
    return model;
  }
}
