/*
 * Implements the news module's server calls as a shared instance built on ApiClient. Each method
 * joins one of the fixed path prefixes to a tail and hands the result to an inherited fetch or
 * post helper. List and object reads pass a nonzero key to that helper only in certain cases, and
 * some pass a Timestamp that is read back after the call. fetchHasNew builds its query from
 * timestamps in globalData and writes the returned counters back there. listRepliesToMe and
 * listSchedules also store timestamps in globalData.
 */
package com.elleza.android.module.news.service.impl;

import com.loopj.android.http.RequestParams;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.globaldata.SyncStateDataHolder;
import com.elleza.android.module.news.service.NewsService;
import com.elleza.android.module.news.service.model.ChatGroup;
import com.elleza.android.module.news.service.model.ChatWith;
import com.elleza.android.module.news.service.model.HasNew;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.module.news.service.model.Schedule;
import com.elleza.android.module.news.service.model.TopicAndReply;
import com.elleza.android.module.news.service.model.Vote;

import java.io.File;
import java.sql.Timestamp;
import java.util.List;

/** Module：消息 */
public final class NewsServiceImpl extends ApiClient implements NewsService {

	/**
	 * Path prefixes that the build*Url helpers below join to each request's tail; e.g.
	 * buildNoticeUrl("page2?p=1") passes "msg/notice/page2?p=1" to buildUrl.
	 */
	private final String noticePath = "msg/notice";
	private final String topicPath = "sns/topic/me";
	private final String chatPath = "msg/chat";
	private final String msgPath = "msg";
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static NewsService instance = null;

	public static NewsService getInstance() {
		if (instance == null) {
			instance = new NewsServiceImpl();
		}
		return instance;
	}

	public NewsServiceImpl() {
	}

	/**
	 * Each helper puts its prefix and a slash before tail, then passes the joined path to
	 * buildUrl.
	 */
	private String buildNoticeUrl(String tail) {
		return buildUrl(noticePath + "/" + tail);
	}

	private String buildTopicUrl(String tail) {
		return buildUrl(topicPath + "/" + tail);
	}

	private String buildChatUrl(String tail) {
		return buildUrl(chatPath + "/" + tail);
	}

	@Override
	public final ChatWith getChatWith(int friendId, int page) {
		// "with" and the friend id are joined with no separator, so friend 7 on page 2 gives
		// "msg/chat/with7/page?p=2".
		String url = buildChatUrl("with" + friendId + "/page?p=" + page);
		// Starts at epoch zero and is passed in for the fetch to set; its value after the call
		// becomes the ChatWith timestamp.
		Timestamp t = new Timestamp(0);
		// Only page 1 gets a key, built from 4204 and the friend id; later pages pass 0.
		long key = page == 1 ? buildLongKey(4204, friendId) : 0;
		ChatWith chatWith = fetchObjectWithTimestamp(url, ChatWith.class, key, t);
		long timestamp = t.getTime();
		// The timestamp is attached only when a result came back; a null result is returned as it
		// is.
		if (chatWith != null) {
			chatWith.setTimestamp(timestamp);
		}
		return chatWith;
	}

	@Override
	public final HasNew fetchHasNew() {
		long timestamp_notice = 0;
		long timestamp_topic = globalData.getTimestampTopic();
		long timestamp_friend = globalData.getTimestampFriendList();
		long timestamp_topic4me = globalData.getTimestampMsgTopic();
		long timestamp_course = globalData.getTimestampCourse();
		long timestamp_schedule = globalData.getTimestampMsgSchedule();
		// 拼提交URL
		StringBuffer _params = new StringBuffer().append("hasnew?version=" + appVersionCode);
		if (timestamp_notice > 0)
			_params.append("&notice=" + timestamp_notice);
		if (timestamp_topic > 0)
			_params.append("&topic=" + timestamp_topic);
		if (timestamp_notice > 0)
			_params.append("&chat=" + timestamp_notice);
		if (timestamp_friend > 0)
			_params.append("&friend=" + timestamp_friend);
		if (timestamp_topic4me > 0)
			_params.append("&topic4me=" + timestamp_topic4me);
		if (timestamp_course > 0)
			_params.append("&course=" + timestamp_course);
		if (timestamp_schedule > 0)
			_params.append("&schedule=" + timestamp_schedule);
		// 执行提交
		HasNew hasNew = fetchObjectWithTimestamp(buildUrl(msgPath + "/" + _params.toString()), HasNew.class, 0, null);
		// With a result, each module counter and the release number are saved under the mack_
		// keys, and every put is committed on its own. A null result leaves the stored values as
		// they were.
		if (hasNew != null) {
			globalData.editor.putInt("mack_course", hasNew.getCourse()).commit();
			globalData.editor.putInt("mack_msg_chat", hasNew.getChat()).commit();
			globalData.editor.putInt("mack_msg_friend", hasNew.getFriendRequest()).commit();
			globalData.editor.putInt("mack_msg_notice", hasNew.getNotice()).commit();
			globalData.editor.putInt("mack_msg_topic", hasNew.getTopic4me()).commit();
			globalData.editor.putInt("mack_topic", hasNew.getTopic()).commit();
			globalData.editor.putInt("mack_schdule", hasNew.getSchedule()).commit();
			globalData.editor.putInt("mack_version", hasNew.getRelease()).commit();
		}
		return hasNew;
	}

	@Override
	public final String submitVote(int messageId, int voteId, String option) {
		// E.g. message 3, vote 5, option "A" gives "msg/notice/3/vote/5/submit?option=A". The
		// method returns what getErrorMessage reports for that request.
		String url = buildNoticeUrl(messageId + "/vote/" + voteId + "/submit?option=" + option);
		String errorMsg = getErrorMessage(url);
		return errorMsg;
	}

	@Override
	public final String sendTextChat(int toUserId, String content) {
		// The content is URL-encoded as UTF-8 because it travels in the query string.
		String url = buildChatUrl("with" + toUserId + "/sendtext?content=" + urlEncode(content, "UTF-8"));
		String errorMsg = getErrorMessage(url);
		return errorMsg;
	}

	@Override
	public final String sendImageChat(int toUserId, String content, File file) {
		String url = buildChatUrl("with" + toUserId + "/send");
		// Posts form params made of the common params plus the content and the image file.
		RequestParams params = buildCommonParams();
		params.put("content", content);
		// RequestParams.put with a File throws if the file cannot be found. Here the error is only
		// printed, and the post still goes out without the file.
		try {
			params.put("file", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String msg = postForMessage(url, params);
		return msg;
	}

	@Override
	public final List<Notice> listNotices(int page) {
		String url = buildNoticeUrl("page2?p=" + page);
		// Only page 1 passes the fixed key; every other page passes 0.
		int key = page == 1 ? 420001 : 0;
		List<Notice> notices = fetchListWithTimestamp(url, Notice.class, key, null);
		return notices;
	}

	@Override
	public final int markNoticeRead(int id) {
		String url = buildNoticeUrl(id + "/read");
		int v = fetchInt(url);
		return v;
	}

	@Override
	public final int deleteChat(int friendId, int chatId) {
		// E.g. friend 7 and chat 42 give "msg/chat/with7/chat42/delete".
		String url = buildChatUrl("with" + friendId + "/chat" + chatId + "/delete");
		int v = fetchInt(url);
		return v;
	}

	@Override
	public final Vote getVote(int messageId) {
		String url = buildNoticeUrl(messageId + "/vote/get");
		// Unlike the list calls, this key is built on every call, from 4202 and the message id.
		long key = buildLongKey(4202, messageId);
		Vote vote = fetchObjectWithTimestamp(url, Vote.class, key, null);
		return vote;
	}

	@Override
	public final List<TopicAndReply> listRepliesToMe(int page) {
		String url = buildTopicUrl("replies?p=" + page);
		Timestamp ts = new Timestamp(0);
		int key = page == 1 ? 420003 : 0;
		List<TopicAndReply> topics = fetchListWithTimestamp(url, TopicAndReply.class, key, ts);
		long t = ts.getTime();
		// The timestamp is stored under timestamp_msg_topic only when the fetch set it above 0;
		// otherwise the earlier stored value stays.
		if (t > 0) {
			globalData.editor.putLong("timestamp_msg_topic", t).commit();
		}
		return topics;
	}

	@Override
	public final List<TopicAndReply> listAtMe(int page) {
		String url = buildTopicUrl("at?p=" + page);
		int key = page == 1 ? 420004 : 0;
		List<TopicAndReply> topics = fetchListWithTimestamp(url, TopicAndReply.class, key, null);
		return topics;
	}

	@Override
	public final List<ChatGroup> listChatGroups(int page) {
		// from=0 is sent on every call, whatever the page.
		String url = buildChatUrl("group?p=" + page + "&from=0");
		int key = page == 1 ? 420005 : 0;
		List<ChatGroup> groups = fetchListWithTimestamp(url, ChatGroup.class, key, null);
		return groups;
	}

	@Override
	public final int deleteGroupChat(int friendId) {
		String url = buildChatUrl("with" + friendId + "/group/delete");
		int v = fetchInt(url);
		return v;
	}

	@Override
	public final List<Schedule> listSchedules(int page) {
		// Schedules use the bare "schedule/list" path rather than one of the module prefixes.
		String url = buildUrl("schedule/list?p=" + page);
		Timestamp ts = new Timestamp(0);
		int key = page == 1 ? 420006 : 0;
		List<Schedule> schedules = fetchListWithTimestamp(url, Schedule.class, key, ts);
		SyncStateDataHolder holder = globalData;
		// The timestamp is stored without any check, so a fetch that leaves it at 0 writes 0.
		holder.editor.putLong("timestamp_msg_schdule", ts.getTime()).commit();
		return schedules;
	}
}
