/*
 * Supplies one course's topics by passing the stored course id and requested page number to the
 * inherited topic service.
 */
package com.elleza.android.module.discuss.view;

import com.elleza.android.module.discuss.service.model.TopicModel;

final class CourseTopicSource extends TopicSource {
	 @Override
	 public final TopicModel fetchTopics(int i) {
	     return topicService.getCourseTopics(courseId, i);
	}

	int courseId;
	CourseTopicSource(int i) {
		super();
		courseId = i;
	}
}
