/*
 * Base for the topic list sources: each subclass turns a page number into a TopicModel using the
 * service that TopicServiceImpl.getInstance returns.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.TopicService;
import com.elleza.android.module.discuss.service.impl.TopicServiceImpl;
import com.elleza.android.module.discuss.service.model.TopicModel;

abstract class TopicSource
{
  protected TopicService topicService = TopicServiceImpl.getInstance();

  /**
   * The page number is passed straight to the service call that each subclass makes.
   */
  abstract TopicModel fetchTopics(int page);
}
