/*
 * Registers discussion routes on a BackendServer; each handler first takes the caller's uid, then
 * reads or changes JSON rows in the server's tables. Topic lists go through topicList, which sorts
 * by id, newest first, and keeps page p of ten; a topic's replies come oldest first and are paged
 * the same way. Posting checks that the course or circle exists and, for a course, that the sender
 * has selected it; failures raise ApiException with a message. New topics and replies take the
 * larger next id of both tables, and delete and feedback look an id up in topics first, then in
 * replies.
 */
package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Backend replacement, discussion endpoints (module/discuss/service: TopicServiceImpl,
 * CircleServiceImpl): topics of a course group or of a circle, their replies and replies to
 * replies, the latest / discover / course / user topic lists, circles, delete and report.
 * Tables: "topics" {id, content, createtime, course, circle, senderId, isRecommended, resourceUrl},
 * "topic_replies" {id, topicId, content, createtime, senderId, atUserId, atUserName},
 * "circles" {id, title, icon, recommended}, "topic_reports" {id, targetId, uid, type, content}.
 * Topics and replies share one id space, because the app deletes and reports a reply through the
 * topic endpoints with the reply's id.
 */
final class DiscussEndpoints {

	/** the app's topic and reply pages (TopicServiceImpl/CircleServiceImpl send no ps) */
	private static final int PAGE_SIZE = 10;

	private DiscussEndpoints() {
	}

	static void register(final BackendServer server) {
		// ---- circles ----
		server.route("circle/recommend/list", call -> {
			call.uid();
			JsonArray list = new JsonArray();
			for (JsonObject c : rows(server, "circles")) {
				if (c.has("recommended") && c.get("recommended").getAsInt() == 1) {
					list.add(circleJson(server, c));
				}
			}
			JsonObject o = new JsonObject();
			o.add("circles", list);
			return o;
		});
		server.route("circle/list", call -> {
			call.uid();
			List<JsonObject> all = rows(server, "circles");
			JsonArray list = new JsonArray();
			for (JsonObject c : slice(all, call)) {
				list.add(circleJson(server, c));
			}
			JsonObject o = new JsonObject();
			o.add("circles", list);
			return o;
		});
		server.route("sns/circle/{}/topics", call -> {
			int uid = call.uid();
			int circleId = call.pathInt(0);
			circle(server, circleId);
			return topicPage(server, topicsWhere(server, "circle", circleId), uid, call);
		});
		server.route("sns/circle/{}/details", call -> {
			int uid = call.uid();
			JsonObject topic = topic(server, call.pathInt(0));
			int circleId = call.intParam("circle", 0);
			if (intOf(topic, "circle") != circleId) {
				throw new ApiException("话题不在这个圈子里");
			}
			return topicAndReplies(server, topic, uid, call);
		});

		// ---- topic lists ----
		// 最新话题：用户所在课程小组的话题
		server.route("sns/topics", call -> {
			int uid = call.uid();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject t : rows(server, "topics")) {
				if (intOf(t, "course") > 0 && isMember(server, uid, intOf(t, "course"))) {
					found.add(t);
				}
			}
			return topicList(server, found, uid, call);
		});
		// 发现话题：所有课程小组的话题
		server.route("sns/topics/all", call -> {
			int uid = call.uid();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject t : rows(server, "topics")) {
				if (intOf(t, "course") > 0) {
					found.add(t);
				}
			}
			return topicList(server, found, uid, call);
		});
		server.route("sns/topics/course/{}", call -> {
			int uid = call.uid();
			int courseId = call.pathInt(0);
			course(server, courseId);
			return topicPage(server, topicsWhere(server, "course", courseId), uid, call);
		});
		server.route("sns/topics/user/{}", call -> {
			int uid = call.uid();
			int userId = call.pathInt(0);
			if (server.user(userId) == null) {
				throw new ApiException("用户不存在");
			}
			return topicList(server, topicsWhere(server, "senderId", userId), uid, call);
		});
		server.route("sns/topic/{}", call -> {
			int uid = call.uid();
			return topicAndReplies(server, topic(server, call.pathInt(0)), uid, call);
		});

		// ---- posting ----
		server.route("sns/act/topic/add", call -> {
			int uid = call.uid();
			return addTopic(server, uid, call, null);
		});
		server.route("sns/act/topic/add/withpic", call -> {
			int uid = call.uid();
			byte[] image = call.file("file");
			if (image == null || image.length == 0) {
				throw new ApiException("请选择图片");
			}
			return addTopic(server, uid, call, image);
		});
		server.route("sns/act/topic/{}/reply", call -> {
			int uid = call.uid();
			JsonObject topic = topic(server, call.pathInt(0));
			return addReply(server, uid, topic, call.param("content"), null);
		});
		server.route("sns/act/topic/{}/{}/reply", call -> {
			int uid = call.uid();
			JsonObject topic = topic(server, call.pathInt(0));
			JsonObject target = server.find("topic_replies", call.pathInt(1));
			if (target == null || intOf(target, "topicId") != intOf(topic, "id")) {
				throw new ApiException("评论不存在");
			}
			return addReply(server, uid, topic, call.param("content"), target);
		});

		// ---- delete and report (a topic or a reply) ----
		server.route("sns/act/topic/{}/delete", call -> {
			int uid = call.uid();
			int id = call.pathInt(0);
			JsonObject topic = server.find("topics", id);
			if (topic != null) {
				if (!canDelete(server, uid, topic, topic)) {
					throw new ApiException("没有删除权限");
				}
				server.table("topics").remove(topic);
				for (JsonObject r : repliesOf(server, id)) {
					server.table("topic_replies").remove(r);
				}
				return 1;
			}
			JsonObject reply = server.find("topic_replies", id);
			if (reply == null) {
				throw new ApiException("话题不存在");
			}
			JsonObject parent = server.find("topics", intOf(reply, "topicId"));
			if (!canDelete(server, uid, reply, parent)) {
				throw new ApiException("没有删除权限");
			}
			server.table("topic_replies").remove(reply);
			return 1;
		});
		server.route("sns/act/topic/{}/feedback", call -> {
			int uid = call.uid();
			int id = call.pathInt(0);
			if (server.find("topics", id) == null && server.find("topic_replies", id) == null) {
				throw new ApiException("话题不存在");
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", server.nextId("topic_reports"));
			row.addProperty("targetId", id);
			row.addProperty("uid", uid);
			row.addProperty("type", call.intParam("type", 1));
			row.addProperty("content", text(call.param("content")));
			server.table("topic_reports").add(row);
			return 1;
		});
	}

	// ---- writes ----

	private static int addTopic(BackendServer server, int uid, Call call, byte[] image) throws IOException {
		int courseId = call.intParam("course", 0);
		int circleId = call.intParam("circle", 0);
		String content = text(call.param("content"));
		if (courseId > 0) {
			course(server, courseId);
			if (!isMember(server, uid, courseId)) {
				throw new ApiException("只有该小组成员才能发起话题");
			}
		} else if (circleId > 0) {
			circle(server, circleId);
		} else {
			throw new ApiException("请选择课程小组或圈子");
		}
		if (content.trim().length() == 0 && image == null) {
			throw new ApiException("请输入内容");
		}
		int id = nextId(server);
		JsonObject row = new JsonObject();
		row.addProperty("id", id);
		row.addProperty("content", content);
		row.addProperty("createtime", now());
		row.addProperty("course", courseId > 0 ? courseId : 0);
		row.addProperty("circle", courseId > 0 ? 0 : circleId);
		row.addProperty("senderId", uid);
		row.addProperty("isRecommended", 0);
		row.addProperty("resourceUrl", image == null ? "" : saveImage(id, image));
		server.table("topics").add(row);
		return id;
	}

	private static int addReply(BackendServer server, int uid, JsonObject topic, String content,
			JsonObject target) {
		if (text(content).trim().length() == 0) {
			throw new ApiException("请输入内容");
		}
		int id = nextId(server);
		JsonObject row = new JsonObject();
		row.addProperty("id", id);
		row.addProperty("topicId", intOf(topic, "id"));
		row.addProperty("content", content);
		row.addProperty("createtime", now());
		row.addProperty("senderId", uid);
		if (target != null) {
			JsonObject to = server.user(intOf(target, "senderId"));
			row.addProperty("atUserId", intOf(target, "senderId"));
			row.addProperty("atUserName", to == null ? "" : text(to, "name"));
		}
		server.table("topic_replies").add(row);
		return id;
	}

	/** one id space for topics and replies */
	private static int nextId(BackendServer server) {
		return Math.max(server.nextId("topics"), server.nextId("topic_replies"));
	}

	/** the picture goes to a temporary file; the topic's resourceUrl points at it */
	private static String saveImage(int id, byte[] image) throws IOException {
		File dir = new File(System.getProperty("java.io.tmpdir"), "elleza-backend-pics");
		dir.mkdirs();
		File file = new File(dir, "topic-" + id + "-" + System.nanoTime() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(image);
		} finally {
			out.close();
		}
		return "file://" + file.getAbsolutePath();
	}

	// ---- reads ----

	/** TopicModel / TopicListData.data: {count, topics} */
	private static JsonObject topicPage(BackendServer server, List<JsonObject> topics, int uid, Call call) {
		JsonObject o = new JsonObject();
		o.addProperty("count", topics.size());
		o.add("topics", topicList(server, topics, uid, call));
		return o;
	}

	/** one page of topics, newest first */
	private static JsonArray topicList(BackendServer server, List<JsonObject> topics, int uid, Call call) {
		newestFirst(topics);
		JsonArray list = new JsonArray();
		for (JsonObject t : slice(topics, call)) {
			list.add(topicJson(server, t, uid));
		}
		return list;
	}

	/** TopicAndReplies: {topic, replies}; the page (p) counts replies, oldest first */
	private static JsonObject topicAndReplies(BackendServer server, JsonObject topic, int uid, Call call) {
		JsonArray replies = new JsonArray();
		for (JsonObject r : slice(repliesOf(server, intOf(topic, "id")), call)) {
			replies.add(replyJson(server, r, topic, uid));
		}
		JsonObject o = new JsonObject();
		o.add("topic", topicJson(server, topic, uid));
		o.add("replies", replies);
		return o;
	}

	private static JsonObject topicJson(BackendServer server, JsonObject t, int uid) {
		JsonObject o = new JsonObject();
		int id = intOf(t, "id");
		int courseId = intOf(t, "course");
		o.addProperty("id", id);
		o.addProperty("content", text(t, "content"));
		o.addProperty("createtime", text(t, "createtime"));
		o.addProperty("course", courseId);
		JsonObject course = courseId > 0 ? server.find("courses", courseId) : null;
		o.addProperty("courseName", course == null ? "" : text(course, "title"));
		o.addProperty("courseBookCover", course == null ? "" : text(course, "bookCover"));
		JsonObject sender = server.userBrief(intOf(t, "senderId"));
		if (sender != null) {
			o.add("sender", sender);
		}
		o.add("atUsers", new JsonArray());
		o.addProperty("canbeDeleted", canDelete(server, uid, t, t) ? 1 : 0);
		// 圈子话题不属于课程，不需要先加入小组
		o.addProperty("isMyCourse", courseId == 0 || isMember(server, uid, courseId) ? 1 : 0);
		o.addProperty("isRecommended", intOf(t, "isRecommended"));
		o.addProperty("replyCount", repliesOf(server, id).size());
		o.addProperty("resourceUrl", text(t, "resourceUrl"));
		return o;
	}

	private static JsonObject replyJson(BackendServer server, JsonObject r, JsonObject topic, int uid) {
		JsonObject o = new JsonObject();
		o.addProperty("id", intOf(r, "id"));
		o.addProperty("content", text(r, "content"));
		o.addProperty("createtime", text(r, "createtime"));
		JsonObject sender = server.userBrief(intOf(r, "senderId"));
		if (sender != null) {
			o.add("sender", sender);
		}
		if (r.has("atUserId")) {
			o.addProperty("atUserId", intOf(r, "atUserId"));
			o.addProperty("atUserName", text(r, "atUserName"));
		}
		o.add("atUsers", new JsonArray());
		o.addProperty("canbeDeleted", canDelete(server, uid, r, topic) ? 1 : 0);
		o.addProperty("resourceUrl", text(r, "resourceUrl"));
		return o;
	}

	private static JsonObject circleJson(BackendServer server, JsonObject c) {
		JsonObject o = new JsonObject();
		int id = intOf(c, "id");
		o.addProperty("id", id);
		o.addProperty("title", text(c, "title"));
		o.addProperty("icon", text(c, "icon"));
		o.addProperty("count", topicsWhere(server, "circle", id).size());
		return o;
	}

	// ---- rules ----

	/** the sender may delete, and so may a teacher of the topic's course */
	private static boolean canDelete(BackendServer server, int uid, JsonObject row, JsonObject topic) {
		if (intOf(row, "senderId") == uid) {
			return true;
		}
		JsonObject course = topic == null || intOf(topic, "course") == 0 ? null
				: server.find("courses", intOf(topic, "course"));
		if (course != null && course.has("teacherIds")) {
			for (JsonElement e : course.getAsJsonArray("teacherIds")) {
				if (e.getAsInt() == uid) {
					return true;
				}
			}
		}
		return false;
	}

	/** the user has the course in the course table "course_selections" */
	private static boolean isMember(BackendServer server, int uid, int courseId) {
		for (JsonObject s : rows(server, "course_selections")) {
			if (intOf(s, "uid") == uid && intOf(s, "courseId") == courseId) {
				return true;
			}
		}
		return false;
	}

	// ---- lookups ----

	private static JsonObject topic(BackendServer server, int id) {
		JsonObject t = server.find("topics", id);
		if (t == null) {
			throw new ApiException("话题不存在");
		}
		return t;
	}

	private static JsonObject course(BackendServer server, int id) {
		JsonObject c = server.find("courses", id);
		if (c == null) {
			throw new ApiException("课程不存在");
		}
		return c;
	}

	private static JsonObject circle(BackendServer server, int id) {
		JsonObject c = server.find("circles", id);
		if (c == null) {
			throw new ApiException("圈子不存在");
		}
		return c;
	}

	private static List<JsonObject> topicsWhere(BackendServer server, String field, int value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject t : rows(server, "topics")) {
			if (intOf(t, field) == value) {
				found.add(t);
			}
		}
		return found;
	}

	/** the topic's replies, oldest first */
	private static List<JsonObject> repliesOf(BackendServer server, int topicId) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject r : rows(server, "topic_replies")) {
			if (intOf(r, "topicId") == topicId) {
				found.add(r);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return intOf(a, "id") - intOf(b, "id");
			}
		});
		return found;
	}

	private static void newestFirst(List<JsonObject> topics) {
		Collections.sort(topics, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return intOf(b, "id") - intOf(a, "id");
			}
		});
	}

	/** the 1-based page p of the list */
	private static List<JsonObject> slice(List<JsonObject> all, Call call) {
		int p = Math.max(1, call.intParam("p", 1));
		int from = (p - 1) * PAGE_SIZE;
		List<JsonObject> page = new ArrayList<JsonObject>();
		for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
			page.add(all.get(i));
		}
		return page;
	}

	private static List<JsonObject> rows(BackendServer server, String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : server.table(table)) {
			if (e.isJsonObject()) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static int intOf(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? 0 : v.getAsInt();
	}

	private static String text(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
