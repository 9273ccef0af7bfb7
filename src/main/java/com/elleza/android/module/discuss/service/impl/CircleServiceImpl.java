/*
 * Implements the circle queries. Each method builds an API URL, fetches a wrapper object through
 * the inherited fetchCachedObject, unwraps its list and logs the list size. Every method returns
 * null when either the wrapper or its list is missing. One instance is created lazily by
 * getInstance and reused; the private constructor makes that the only way to obtain it.
 */
package com.elleza.android.module.discuss.service.impl;

import com.elleza.android.app.ApiClient;
import com.elleza.android.module.discuss.service.CircleService;
import com.elleza.android.module.discuss.service.model.Circle;
import com.elleza.android.module.discuss.service.model.CircleListData;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.discuss.service.model.TopicListData;
import android.util.Log;

import java.util.List;

public final class CircleServiceImpl extends ApiClient implements CircleService {

	private static CircleService instance = null;

	private CircleServiceImpl() {
	}

	public static CircleService getInstance() {
		if (instance == null)
			instance = new CircleServiceImpl();
		return instance;
	}

	@Override
	public final List<Circle> listRecommendedCircles() {
		// This list has no page parameter, so every call uses the same fixed cache key.
		long cacheKey = 800001L;
		CircleListData listData = fetchCachedObject(
				buildUrl("circle/recommend/list"), CircleListData.class,
				cacheKey);
		// Either a missing wrapper or a missing data section inside it ends up as a null list
		// here.
		List<Circle> circles = listData != null ? listData.getCircles() : null;
		// The text passed to Log.d uses -1 for a null list, so a failure reads differently from an
		// empty list.
		Log.d("接口", "获取圈子推荐列表：" + (circles == null ? -1 : circles.size()));
		return circles;
	}

	@Override
	public final List<Circle> listCircles(int page) {
		String url = buildUrl("circle/list?p="+page);
		// Only the first page gets a nonzero cache key; for example, page 1 gives 800002 and page
		// 3 gives 0.
		long cacheKey = page == 1 ? 800002 : 0;
		CircleListData listData = fetchCachedObject(url, CircleListData.class,
				cacheKey);
		List<Circle> circles = listData != null ? listData.getCircles() : null;
		Log.d("接口", "获取圈子列表：" + (circles == null ? -1 : circles.size()));
		return circles;
	}

	@Override
	public final List<Topic> listCircleTopics(int circleId, int page) {
		String url = buildUrl("sns/circle/" + circleId + "/topics?p=" + page);
		// The first-page key is built from a prefix and the circle id, so different circles pass
		// different inputs; for example, circleId 12 and page 1 give buildLongKey(8003, 12), while
		// page 2 gives 0.
		long cacheKey = page == 1 ? buildLongKey(8003, circleId) : 0;
		TopicListData listData = fetchCachedObject(url, TopicListData.class,
				cacheKey);
		List<Topic> topics = listData != null ? listData.getTopics() : null;
		Log.d("接口", "取圈子话题：" + (topics == null ? -1 : topics.size()));
		return topics;
	}
}
