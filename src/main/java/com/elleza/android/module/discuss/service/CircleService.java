/*
 * Declares the circle queries: recommended circles, a paged list of circles, and a paged list of
 * one circle's topics.
 */
package com.elleza.android.module.discuss.service;

import com.elleza.android.module.discuss.service.model.Circle;
import com.elleza.android.module.discuss.service.model.Topic;

import java.util.List;

public interface CircleService {
	public abstract List<Circle> listRecommendedCircles();

	public abstract List<Circle> listCircles(int page);

	public abstract List<Topic> listCircleTopics(int circleId, int page);
}
