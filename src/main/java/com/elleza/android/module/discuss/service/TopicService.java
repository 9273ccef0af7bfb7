/*
 * Declares the discussion-topic operations. Posting a topic (plain or with a file), replying to a
 * topic or to a reply, and deleting all return an int result. Reads return one page of topics,
 * either as a list or as a wrapper with a count, or return a topic together with one page of its
 * replies.
 */
package com.elleza.android.module.discuss.service;

import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.discuss.service.model.TopicAndReplies;
import com.elleza.android.module.discuss.service.model.TopicModel;

import java.io.File;
import java.util.List;

public interface TopicService {
	public abstract int addTopic(int courseId, int circleId, String content);

	public abstract int addTopicWithImage(int courseId, int circleId,
			String content, File file);

	public abstract int addReply(int topicId, String content);

	public abstract int addReplyToReply(int topicId, int replyId, String content);

	public abstract List<Topic> getLatestTopics(int page);

	public abstract TopicModel getCourseTopics(int courseId, int page);

	public abstract List<Topic> getDiscoverTopics(int page);

	public abstract List<Topic> getUserTopics(int userId, int page);

	public abstract TopicAndReplies getCircleTopicDetails(int topicId,
			int circleId, int page);

	public abstract TopicAndReplies getTopicAndReplies(int topicId, int page);

	public abstract int deleteTopic(int topicId);
}
