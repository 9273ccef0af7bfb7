package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static com.elleza.backend.NoticeEndpoints.array;
import static com.elleza.backend.NoticeEndpoints.intOf;
import static com.elleza.backend.NoticeEndpoints.newestFirst;
import static com.elleza.backend.NoticeEndpoints.now;
import static com.elleza.backend.NoticeEndpoints.rows;
import static com.elleza.backend.NoticeEndpoints.slice;
import static com.elleza.backend.NoticeEndpoints.text;
import static com.elleza.backend.NoticeEndpoints.toArray;

/**
 * Backend replacement, message endpoints (module/news/service/impl/NewsServiceImpl): the notice
 * inbox, marking a notice read, a notice's vote and voting, the "has new" flags, private letters
 * (a conversation page, text and picture letters, deleting one letter or a conversation, the
 * conversation list), the pending homework (schedule) and the replies / @-mentions of my topics.
 * Tables: "notice_inbox" (see NoticeEndpoints), "notice_votes" {id, msgId, title, createtime,
 * options [{content, value}]}, "notice_vote_answers" {id, uid, voteId, option},
 * "news_chats" {id, fromUid, toUid, content, picUrl, courseId, createtime, read}; read from other
 * areas: "app_versions", "friend_requests", "topics", "topic_replies", "courses",
 * "course_selections", "homeworks", "homework_answers".
 */
final class NewsEndpoints {

	private NewsEndpoints() {
	}

	static void register(final BackendServer server) {
		// ---- notices ----
		server.route("msg/notice/page2", call -> {
			int uid = call.uid();
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject n : rows(server, "notice_inbox")) {
				if (intOf(n, "uid") == uid) {
					mine.add(n);
				}
			}
			newestFirst(mine);
			JsonArray list = new JsonArray();
			for (JsonObject n : slice(mine, call)) {
				JsonObject o = new JsonObject();
				o.addProperty("id", intOf(n, "id"));
				JsonObject sender = server.userBrief(intOf(n, "senderId"));
				if (sender != null) {
					o.add("sender", sender);
				}
				o.addProperty("msgId", intOf(n, "msgId"));
				o.addProperty("content", text(n, "content"));
				if (n.has("mmsUrl")) {
					o.addProperty("mmsUrl", text(n, "mmsUrl"));
				}
				o.addProperty("noticeType", text(n, "noticeType"));
				o.addProperty("createtime", text(n, "createtime"));
				o.addProperty("status", intOf(n, "status"));
				list.add(o);
			}
			return list;
		});
		server.route("msg/notice/{}/read", call -> {
			JsonObject n = NoticeEndpoints.inboxNotice(server, call.uid(), call.pathInt(0));
			n.addProperty("status", 1);
			return 1;
		});
		// {收件箱通知 id}
		server.route("msg/notice/{}/vote/get", call -> {
			int uid = call.uid();
			JsonObject n = NoticeEndpoints.inboxNotice(server, uid, call.pathInt(0));
			JsonObject vote = voteOf(server, n);
			JsonObject o = new JsonObject();
			JsonObject sender = server.userBrief(intOf(n, "senderId"));
			if (sender != null) {
				o.add("sender", sender);
			}
			o.addProperty("voteId", intOf(vote, "id"));
			o.addProperty("messageId", intOf(n, "msgId"));
			o.addProperty("title", text(vote, "title"));
			JsonObject answer = answer(server, uid, intOf(vote, "id"));
			if (answer != null) {
				o.addProperty("votedOption", text(answer, "option"));
			}
			o.addProperty("createtime", text(vote, "createtime"));
			o.add("options", array(vote, "options").deepCopy());
			return o;
		});
		server.route("msg/notice/{}/vote/{}/submit", call -> {
			int uid = call.uid();
			JsonObject n = NoticeEndpoints.inboxNotice(server, uid, call.pathInt(0));
			JsonObject vote = voteOf(server, n);
			if (intOf(vote, "id") != call.pathInt(1)) {
				throw new ApiException("投票不存在");
			}
			String option = call.param("option");
			boolean known = false;
			for (JsonElement e : array(vote, "options")) {
				known |= e.isJsonObject() && text(e.getAsJsonObject(), "value").equals(option);
			}
			if (!known) {
				throw new ApiException("请先选一个！");
			}
			if (answer(server, uid, intOf(vote, "id")) != null) {
				throw new ApiException("已经投过票了");
			}
			JsonObject a = new JsonObject();
			a.addProperty("id", server.nextId("notice_vote_answers"));
			a.addProperty("uid", uid);
			a.addProperty("voteId", intOf(vote, "id"));
			a.addProperty("option", option);
			server.table("notice_vote_answers").add(a);
			n.addProperty("status", 1);
			return null;
		});
		// 各模块自给定时间(毫秒)以来是否有新内容
		server.route("msg/hasnew", call -> {
			int uid = call.uid();
			JsonObject o = new JsonObject();
			// notice: 未读通知；course: 其中的班级通知(noticeType "1")
			int notices = 0;
			int classNotices = 0;
			for (JsonObject n : rows(server, "notice_inbox")) {
				if (intOf(n, "uid") == uid && intOf(n, "status") == 0) {
					notices++;
					if ("1".equals(text(n, "noticeType"))) {
						classNotices++;
					}
				}
			}
			o.addProperty("notice", notices);
			o.addProperty("course", classNotices);
			int chats = 0;
			for (JsonObject c : rows(server, "news_chats")) {
				if (intOf(c, "toUid") == uid && intOf(c, "read") == 0) {
					chats++;
				}
			}
			o.addProperty("chat", chats);
			int requests = 0;
			for (JsonObject r : rows(server, "friend_requests")) {
				if (intOf(r, "to") == uid && "pending".equals(text(r, "state"))) {
					requests++;
				}
			}
			o.addProperty("friendRequest", requests);
			long topicSince = longParam(call, "topic4me");
			int toMe = 0;
			for (JsonObject[] tr : repliesToMe(server, uid)) {
				if (time(text(tr[1], "createtime")) > topicSince) {
					toMe++;
				}
			}
			o.addProperty("topic4me", toMe);
			long topicsSince = longParam(call, "topic");
			int topics = 0;
			for (JsonObject t : rows(server, "topics")) {
				if (intOf(t, "senderId") != uid && time(text(t, "createtime")) > topicsSince) {
					topics++;
				}
			}
			o.addProperty("topic", topics);
			o.addProperty("schedule", schedules(server, uid).size());
			int release = call.intParam("version", 0);
			for (JsonObject v : rows(server, "app_versions")) {
				if (intOf(v, "client") == 1) {
					release = Math.max(release, intOf(v, "versionCode"));
				}
			}
			o.addProperty("release", release);
			return o;
		});

		// ---- private letters: msg/chat/with{好友}... ----
		server.route("msg/chat/with{}/page", call -> {
			int uid = call.uid();
			int fid = friend(server, call);
			List<JsonObject> chats = new ArrayList<JsonObject>();
			for (JsonObject c : rows(server, "news_chats")) {
				if (between(c, uid, fid)) {
					chats.add(c);
					if (intOf(c, "toUid") == uid) {
						c.addProperty("read", 1);
					}
				}
			}
			newestFirst(chats);
			JsonArray list = new JsonArray();
			for (JsonObject c : slice(chats, call)) {
				list.add(chatJson(server, c));
			}
			JsonObject o = new JsonObject();
			o.add("me", server.userBrief(uid));
			o.add("friend", server.userBrief(fid));
			o.add("chats", list);
			return o;
		});
		server.route("msg/chat/with{}/sendtext", call -> {
			int uid = call.uid();
			int fid = friend(server, call);
			String content = call.param("content");
			if (content == null || content.trim().length() == 0) {
				throw new ApiException("请输入内容");
			}
			addChat(server, uid, fid, content, null);
			return null;
		});
		server.route("msg/chat/with{}/send", call -> {
			int uid = call.uid();
			int fid = friend(server, call);
			byte[] image = call.file("file");
			if (image == null || image.length == 0) {
				throw new ApiException("请选择图片");
			}
			File dir = new File(System.getProperty("java.io.tmpdir"), "elleza-backend-chats");
			dir.mkdirs();
			File file = new File(dir, "chat" + server.nextId("news_chat_files") + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(image);
			}
			addChat(server, uid, fid, call.param("content"), "file://" + file.getAbsolutePath());
			return null;
		});
		server.route("msg/chat/with{}/chat{}/delete", call -> {
			int uid = call.uid();
			int fid = friend(server, call);
			JsonObject c = server.find("news_chats", call.pathInt(1));
			if (c == null || !between(c, uid, fid)) {
				throw new ApiException("私信不存在");
			}
			server.table("news_chats").remove(c);
			return 1;
		});
		server.route("msg/chat/with{}/group/delete", call -> {
			int uid = call.uid();
			int fid = friend(server, call);
			int removed = 0;
			for (JsonObject c : rows(server, "news_chats")) {
				if (between(c, uid, fid)) {
					server.table("news_chats").remove(c);
					removed++;
				}
			}
			return removed;
		});
		server.route("msg/chat/group", call -> {
			int uid = call.uid();
			List<JsonObject> chats = new ArrayList<JsonObject>();
			for (JsonObject c : rows(server, "news_chats")) {
				if (intOf(c, "fromUid") == uid || intOf(c, "toUid") == uid) {
					chats.add(c);
				}
			}
			newestFirst(chats);
			// 每个对方一行：最新一条私信，有未读时 hasNew 为 1
			Map<Integer, JsonObject> groups = new LinkedHashMap<Integer, JsonObject>();
			for (JsonObject c : chats) {
				int other = intOf(c, "fromUid") == uid ? intOf(c, "toUid") : intOf(c, "fromUid");
				JsonObject g = groups.get(other);
				if (g == null) {
					JsonObject user = server.userBrief(other);
					if (user == null) {
						continue;
					}
					g = new JsonObject();
					g.add("user", user);
					g.addProperty("content", text(c, "picUrl").length() > 0 && text(c, "content").length() == 0
							? "[图片]" : text(c, "content"));
					g.addProperty("createtime", text(c, "createtime"));
					g.addProperty("hasNew", 0);
					groups.put(other, g);
				}
				if (intOf(c, "toUid") == uid && intOf(c, "read") == 0) {
					g.addProperty("hasNew", 1);
				}
			}
			return toArray(slice(new ArrayList<JsonObject>(groups.values()), call));
		});

		// ---- pending homework ----
		server.route("schedule/list", call -> {
			return toArray(slice(schedules(server, call.uid()), call));
		});

		// ---- my topics: replies to them, and @-mentions of me ----
		server.route("sns/topic/me/replies", call -> {
			int uid = call.uid();
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject[] tr : repliesToMe(server, uid)) {
				list.add(topicAndReply(server, tr[0], tr[1]));
			}
			return toArray(slice(list, call));
		});
		server.route("sns/topic/me/at", call -> {
			int uid = call.uid();
			String name = text(server.user(uid), "name");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject t : rows(server, "topics")) {
				if (intOf(t, "senderId") != uid && name.length() > 0 && text(t, "content").contains("@" + name)) {
					found.add(topicAndReply(server, t, null));
				}
			}
			for (JsonObject r : rows(server, "topic_replies")) {
				JsonObject t = server.find("topics", intOf(r, "topicId"));
				if (t != null && intOf(r, "senderId") != uid && intOf(r, "atUserId") == uid) {
					found.add(topicAndReply(server, t, r));
				}
			}
			newestFirstBy(found);
			return toArray(slice(found, call));
		});
	}

	/** the vote of the mass notice the inbox row belongs to, or the error */
	private static JsonObject voteOf(BackendServer server, JsonObject inbox) {
		for (JsonObject v : rows(server, "notice_votes")) {
			if (intOf(v, "msgId") == intOf(inbox, "msgId")) {
				return v;
			}
		}
		throw new ApiException("投票不存在");
	}

	private static JsonObject answer(BackendServer server, int uid, int voteId) {
		for (JsonObject a : rows(server, "notice_vote_answers")) {
			if (intOf(a, "uid") == uid && intOf(a, "voteId") == voteId) {
				return a;
			}
		}
		return null;
	}

	/** the other user of a chat route (path segment 0), or the error */
	private static int friend(BackendServer server, Call call) {
		int fid = call.pathInt(0);
		if (server.user(fid) == null || fid == call.uid()) {
			throw new ApiException("用户不存在");
		}
		return fid;
	}

	private static boolean between(JsonObject chat, int a, int b) {
		int from = intOf(chat, "fromUid");
		int to = intOf(chat, "toUid");
		return from == a && to == b || from == b && to == a;
	}

	private static void addChat(BackendServer server, int from, int to, String content, String picUrl) {
		JsonObject c = new JsonObject();
		c.addProperty("id", server.nextId("news_chats"));
		c.addProperty("fromUid", from);
		c.addProperty("toUid", to);
		c.addProperty("content", content == null ? "" : content);
		if (picUrl != null) {
			c.addProperty("picUrl", picUrl);
		}
		c.addProperty("createtime", now());
		c.addProperty("read", 0);
		server.table("news_chats").add(c);
	}

	private static JsonObject chatJson(BackendServer server, JsonObject c) {
		JsonObject o = new JsonObject();
		o.addProperty("id", intOf(c, "id"));
		o.addProperty("senderId", intOf(c, "fromUid"));
		o.addProperty("content", text(c, "content"));
		if (c.has("picUrl")) {
			o.addProperty("picUrl", text(c, "picUrl"));
		}
		o.addProperty("createtime", text(c, "createtime"));
		int courseId = intOf(c, "courseId");
		JsonObject course = courseId > 0 ? server.find("courses", courseId) : null;
		if (course != null) {
			JsonObject co = new JsonObject();
			co.addProperty("courseId", courseId);
			co.addProperty("bookCover", text(course, "bookCover"));
			o.add("course", co);
		}
		return o;
	}

	/** homework of the user's courses that the user has not answered yet, earliest deadline first */
	private static List<JsonObject> schedules(BackendServer server, int uid) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		long now = System.currentTimeMillis();
		for (JsonObject sel : rows(server, "course_selections")) {
			if (intOf(sel, "uid") != uid) {
				continue;
			}
			JsonObject course = server.find("courses", intOf(sel, "courseId"));
			if (course == null || teaches(course, uid)) {
				continue;
			}
			for (JsonObject h : rows(server, "homeworks")) {
				if (intOf(h, "courseId") != intOf(course, "id") || answered(server, uid, intOf(h, "id"))) {
					continue;
				}
				long end = time(text(h, "endTime"));
				JsonObject o = new JsonObject();
				o.addProperty("courseId", intOf(course, "id"));
				o.addProperty("courseTitle", text(course, "title"));
				o.addProperty("courseBookCover", text(course, "bookCover"));
				o.addProperty("unit", String.valueOf(intOf(h, "unit")));
				o.addProperty("homeworkTitle", text(h, "title"));
				o.addProperty("startTime", text(h, "startTime"));
				o.addProperty("endTime", text(h, "endTime"));
				o.addProperty("overdue", end > 0 && end < now ? 1 : 0);
				o.addProperty("remaining", end > now ? (int) ((end - now) / 86400000L) : 0);
				o.addProperty("end", end);
				list.add(o);
			}
		}
		list.sort((a, b) -> Long.compare(a.get("end").getAsLong(), b.get("end").getAsLong()));
		for (JsonObject o : list) {
			o.remove("end");
		}
		return list;
	}

	private static boolean teaches(JsonObject course, int uid) {
		for (JsonElement e : array(course, "teacherIds")) {
			if (e.getAsInt() == uid) {
				return true;
			}
		}
		return false;
	}

	private static boolean answered(BackendServer server, int uid, int homeworkId) {
		for (JsonObject a : rows(server, "homework_answers")) {
			if (intOf(a, "uid") == uid && intOf(a, "homeworkId") == homeworkId) {
				return true;
			}
		}
		return false;
	}

	/** {topic, reply} of every reply by someone else to a topic of the user, newest first */
	private static List<JsonObject[]> repliesToMe(BackendServer server, int uid) {
		List<JsonObject[]> found = new ArrayList<JsonObject[]>();
		for (JsonObject r : rows(server, "topic_replies")) {
			JsonObject t = server.find("topics", intOf(r, "topicId"));
			if (t != null && intOf(t, "senderId") == uid && intOf(r, "senderId") != uid) {
				found.add(new JsonObject[] { t, r });
			}
		}
		found.sort((a, b) -> intOf(b[1], "id") - intOf(a[1], "id"));
		return found;
	}

	/** TopicAndReply as the app reads it; a null reply (a mention in the topic) gets reply id 0 */
	private static JsonObject topicAndReply(BackendServer server, JsonObject t, JsonObject r) {
		JsonObject topic = new JsonObject();
		topic.addProperty("id", intOf(t, "id"));
		topic.addProperty("content", text(t, "content"));
		topic.addProperty("createtime", text(t, "createtime"));
		topic.addProperty("course", intOf(t, "course"));
		JsonObject sender = server.userBrief(intOf(t, "senderId"));
		if (sender != null) {
			topic.add("sender", sender);
		}
		topic.add("atUsers", new JsonArray());
		topic.addProperty("resourceUrl", text(t, "resourceUrl"));
		JsonObject reply = new JsonObject();
		reply.addProperty("id", r == null ? 0 : intOf(r, "id"));
		JsonObject source = r == null ? t : r;
		reply.addProperty("content", r == null ? "" : text(r, "content"));
		reply.addProperty("createtime", text(source, "createtime"));
		JsonObject replier = server.userBrief(intOf(source, "senderId"));
		if (replier != null) {
			reply.add("sender", replier);
		}
		if (r != null && r.has("atUserId")) {
			reply.addProperty("atUserId", intOf(r, "atUserId"));
			reply.addProperty("atUserName", text(r, "atUserName"));
		}
		reply.add("atUsers", new JsonArray());
		JsonObject o = new JsonObject();
		o.add("topic", topic);
		o.add("reply", reply);
		return o;
	}

	private static void newestFirstBy(List<JsonObject> list) {
		list.sort((a, b) -> Long.compare(time(text(b.getAsJsonObject("reply"), "createtime")),
				time(text(a.getAsJsonObject("reply"), "createtime"))));
	}

	private static long longParam(Call call, String name) {
		String v = call.param(name);
		try {
			return v == null ? 0 : Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			throw new ApiException("参数错误: " + name);
		}
	}

	/** millis of a "yyyy-MM-dd HH:mm[:ss]" text in GMT+8, 0 when there is none */
	static long time(String s) {
		if (s == null || s.length() == 0) {
			return 0;
		}
		String pattern = s.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		try {
			return f.parse(s).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
