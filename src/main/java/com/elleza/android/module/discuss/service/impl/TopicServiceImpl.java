/*
 * Implements the topic operations against API paths under the "sns" prefix. Write actions append
 * their arguments to an action URL, URL-encoding free text as UTF-8, and return the int from
 * fetchInt. Posting with an image is the exception: it sends form parameters, including the file,
 * through postForInt. Reads build a topic URL carrying the page number and pass a nonzero cache
 * key only for page 1. They return whatever the inherited fetch helpers produce. getLatestTopics
 * also reads back a timestamp from its fetch and saves it through globalData.editor.
 */
package com.elleza.android.module.discuss.service.impl;

import com.loopj.android.http.RequestParams;
import com.elleza.android.app.ApiClient;
import com.elleza.android.module.discuss.service.TopicService;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.discuss.service.model.TopicAndReplies;
import com.elleza.android.module.discuss.service.model.TopicModel;

import java.io.File;
import java.sql.Timestamp;
import java.util.List;

public final class TopicServiceImpl extends ApiClient implements TopicService {
	/**
	 * Prefix shared by both URL builders and by the two methods that build their URLs by hand.
	 */
	private final String path = "sns";

	private static TopicService instance = null;

	public TopicServiceImpl() {
	}

	public static TopicService getInstance() {
		if (instance == null)
			instance = new TopicServiceImpl();
		return instance;
	}

	/**
	 * subPath is appended directly after "/topic" with no separator, so callers supply it: "s?p=2"
	 * gives sns/topics?p=2, and "/5?p=1" gives sns/topic/5?p=1.
	 */
	private String buildTopicUrl(String subPath) {
		return buildUrl(path + "/topic" + subPath);
	}

	/**
	 * Unlike buildTopicUrl, a slash is inserted before subPath: "7/delete" gives
	 * sns/act/topic/7/delete.
	 */
	private String buildActUrl(String subPath) {
		return buildUrl(path + "/act/topic/" + subPath);
	}

	@Override
	public final int addTopic(int courseId, int circleId, String content) {
		String content_encoded = urlEncode(content, "UTF-8");
		// Only the content is encoded; the course and circle ids go into the query as plain
		// decimal numbers.
		int result = fetchInt(buildActUrl("add?course=" + courseId + "&circle="
				+ circleId + "&content=" + content_encoded));
		return result;
	}

	@Override
	public final int addTopicWithImage(int courseId, int circleId,
			String content, File file) {
		// This produces the same URL that buildActUrl("add/withpic") would.
		String url = buildUrl(path + "/act/topic/" + "add/withpic");
		RequestParams params = buildCommonParams();
		params.put("course", String.valueOf(courseId));
		params.put("circle", String.valueOf(circleId));
		params.put("content", content);
		// If attaching the file throws, the stack trace is printed and the post still goes ahead
		// with the remaining parameters.
		try {
			params.put("file", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int result = postForInt(url, params);
		return result;
	}

	@Override
	public final int addReply(int topicId, String content) {
		String content_encoded = urlEncode(content, "UTF-8");
		String atusers_encoded = null;
		int result = fetchInt(buildActUrl(topicId + "/reply?content="
				+ content_encoded + "&atusers=" + atusers_encoded));
		return result;
	}

	@Override
	public final int addReplyToReply(int topicId, int replyId, String content) {
		String content_encoded = urlEncode(content, "UTF-8");
		// The reply id sits in the path between the topic id and "/reply"; for example, topic 5
		// and reply 9 give sns/act/topic/5/9/reply?content=....
		int result = fetchInt(buildActUrl(topicId + "/" + replyId
				+ "/reply?content=" + content_encoded));
		return result;
	}

	@Override
	public final List<Topic> getLatestTopics(int page) {
		String url = buildTopicUrl("s?p=" + page);
		// The Timestamp starts at 0 and is handed to the fetch helper, and its value is read back
		// afterwards. A value still at 0 or below leaves the stored "timestamp_topic" unchanged.
		Timestamp timestamp = new Timestamp(0);
		long cacheKey = page == 1 ? 400001 : 0;
		List<Topic> topics = fetchListWithTimestamp(url, Topic.class, cacheKey,
				timestamp);
		long timeLong = timestamp.getTime();
		String message = "取最新话题：" + (topics == null ? -1 : topics.size()) + ","
				+ timeLong;
		if (timeLong > 0)
			globalData.editor.putLong("timestamp_topic", timeLong).commit();
		return topics;
	}

	@Override
	public final TopicModel getCourseTopics(int courseId, int page) {
		String url = buildTopicUrl("s/course/" + courseId + "?p=" + page);
		long cacheKey = page == 1 ? buildLongKey(4003, courseId) : 0;
		// Passes null instead of a Timestamp, so no time is read back for course topics; the
		// result is the TopicModel itself, with its count.
		TopicModel topicModel = fetchObjectWithTimestamp(url,
				TopicModel.class, cacheKey, null);
		return topicModel;
	}

	@Override
	public final List<Topic> getDiscoverTopics(int page) {
		String url = buildTopicUrl("s/all?p=" + page);
		long cacheKey = page == 1 ? 400002 : 0;
		// Returns the list straight from the helper; nothing is saved or logged here.
		List<Topic> topics = fetchListWithTimestamp(url, Topic.class, cacheKey,
				null);
		return topics;
	}

	@Override
	public final List<Topic> getUserTopics(int userId, int page) {
		String url = buildTopicUrl("s/user/" + userId + "?p=" + page);
		long cacheKey = page == 1 ? buildLongKey(4004, userId) : 0;
		List<Topic> topics = fetchListWithTimestamp(url, Topic.class, cacheKey,
				null);
		String message =
				"取用户(" + userId + ")创建话题：" + (topics == null ? -1 : topics.size());
		return topics;
	}

	@Override
	public final TopicAndReplies getCircleTopicDetails(int topicId,
			int circleId, int replyPage) {
		String url = buildUrl(path + "/circle/" + topicId + "/details?circle="
				+ circleId + "&p=" + replyPage);
		// The cache key uses only the topic id, not the circle id, and the prefix 4007 differs
		// from the 4006 used by getTopicAndReplies.
		long cacheKey = replyPage == 1 ? buildLongKey(4007, topicId) : 0;
		TopicAndReplies topicAndReplies = fetchObjectWithCache(url,
				TopicAndReplies.class, cacheKey);
		String message =
				"取圈子主题和回复列表：" + (topicAndReplies == null ? "失败" : "成功");
		return topicAndReplies;
	}

	@Override
	public final TopicAndReplies getTopicAndReplies(int topicId, int replyPage) {
		// The leading slash matters because buildTopicUrl adds none: topic 5, page 1 gives
		// sns/topic/5?p=1.
		String url = buildTopicUrl("/" + topicId + "?p=" + replyPage);
		long cacheKey = replyPage == 1 ? buildLongKey(4006, topicId) : 0;
		TopicAndReplies topicAndReplies = fetchObjectWithCache(url,
				TopicAndReplies.class, cacheKey);
		String message =
				"取主题和回复列表：" + (topicAndReplies == null ? "失败" : "成功");
		return topicAndReplies;
	}

	@Override
	public final int deleteTopic(int topicId) {
		int result = fetchInt(buildActUrl(topicId + "/delete"));
		return result;
	}

	/**
	 * Not part of TopicService, so callers need a TopicServiceImpl reference; getInstance returns
	 * the interface type.
	 */
	public final int reportTopic(int topicId, int feedbackType,
			String feedbackMsg) {
		String content_encoded = urlEncode(feedbackMsg, "UTF-8");
		int result = fetchInt(buildActUrl(topicId + "/feedback?type="
				+ feedbackType + "&content=" + content_encoded));
		return result;
	}
}
