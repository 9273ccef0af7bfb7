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
import java.util.Locale;

/**
 * Backend replacement, profile endpoints (module/personal/service/impl/CityService, prefix user/):
 * the home page of the user or of another user (as the asking user may see it), profile update
 * with or without an avatar, password change, privacy settings, the activity ("trends") of a user
 * and feedback. Tables: "users" (the account rows), "cities" (city code → names, as in
 * res/raw/china_city), "classes" (class name of a member), "schools", "friendships",
 * "course_selections", "courses", "topics", "topic_replies", "feedback".
 */
final class PersonalEndpoints {

	private PersonalEndpoints() {
	}

	static void register(final BackendServer server) {
		server.route("user/my/home", call -> {
			int uid = call.uid();
			return homePage(server, uid, uid);
		});
		server.route("user/friend/home", call -> {
			int uid = call.uid();
			int fid = call.intParam("fid", 0);
			if (server.user(fid) == null) {
				throw new ApiException("用户不存在");
			}
			return homePage(server, uid, fid);
		});
		server.route("user/password/update", call -> {
			JsonObject user = server.user(call.uid());
			String old = call.param("password");
			String now = call.param("newpassword");
			if (old == null || !old.equalsIgnoreCase(passwordMd5(user))) {
				throw new ApiException("原密码错误");
			}
			if (now == null || now.length() == 0) {
				throw new ApiException("请输入新密码");
			}
			user.remove("password");
			user.addProperty("passwordMd5", now.toLowerCase(Locale.US));
			return null;
		});
		server.route("user/privacy/setting", call -> {
			JsonObject user = server.user(call.uid());
			JsonObject privacy = user.has("privacy") ? user.getAsJsonObject("privacy") : new JsonObject();
			privacy.addProperty("id", user.get("id").getAsInt());
			privacy.addProperty("canDisplayProfile", level(call.intParam("dp", 1)));
			privacy.addProperty("canDisplayTimeLine", level(call.intParam("dt", 1)));
			privacy.addProperty("displayMenu", call.intParam("dm", 1));
			if (!privacy.has("canBeInvite")) {
				privacy.addProperty("canBeInvite", 1);
			}
			user.add("privacy", privacy);
			return privacy.deepCopy();
		});
		server.route("user/profile/update", call -> updateProfile(server, call));
		server.route("user/profile/upload", call -> updateProfile(server, call));
		server.route("user/{}/activity", call -> {
			int uid = call.uid();
			int owner = call.pathInt(0);
			JsonObject user = server.user(owner);
			if (user == null) {
				throw new ApiException("用户不存在");
			}
			List<JsonObject> trends = new ArrayList<JsonObject>();
			if (mayShow(server, user, "canDisplayTimeLine", uid)) {
				trends = trends(server, owner);
			}
			JsonArray page = new JsonArray();
			int p = Math.max(1, call.intParam("p", 1));
			for (int i = (p - 1) * Page.DEFAULT_SIZE; i < trends.size() && i < p * Page.DEFAULT_SIZE; i++) {
				page.add(trends.get(i));
			}
			return page;
		});
		server.route("user/feedback", call -> {
			String content = call.param("content");
			if (content == null || content.trim().length() == 0) {
				throw new ApiException("请输入反馈内容");
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", server.nextId("feedback"));
			row.addProperty("uid", call.uid());
			row.addProperty("content", content);
			row.addProperty("createtime", now());
			server.table("feedback").add(row);
			return row.get("id").getAsInt();
		});
	}

	/** the HomePage model of user id as viewer sees it */
	private static JsonObject homePage(BackendServer server, int viewer, int id) {
		JsonObject user = server.user(id);
		JsonObject page = server.userBrief(id);
		if (page == null) {
			throw new ApiException("用户不存在");
		}
		boolean self = viewer == id;
		boolean friend = FriendEndpoints.areFriends(server, viewer, id);
		page.addProperty("bigUrl", str(user, "url"));
		page.addProperty("background", str(user, "background"));
		page.addProperty("isFriend", friend ? 1 : 0);
		JsonObject privacy = user.has("privacy") ? user.getAsJsonObject("privacy").deepCopy() : new JsonObject();
		page.add("privacy", privacy);
		JsonObject cls = classOf(server, id);
		page.addProperty("className", cls == null ? "" : str(cls, "name"));
		JsonObject school = schoolOf(server, id);
		page.addProperty("schoolName", school == null ? "" : str(school, "name"));
		page.addProperty("courseCount", count(server, "course_selections", "uid", id));
		page.addProperty("friendCount", FriendEndpoints.friendIds(server, id).size());
		page.addProperty("topicCount", trendsOfType(server, id, 2));
		page.addProperty("heats", 0);
		page.addProperty("privateMsgCount", 0);
		// the profile (birthdate, place, phone) only where its owner allows it
		if (self || mayShow(server, user, "canDisplayProfile", viewer)) {
			page.addProperty("birthdate", str(user, "birthdate"));
			if (user.has("userArea")) {
				page.add("userArea", user.get("userArea").deepCopy());
			}
			if (self || friend) {
				page.addProperty("phone", str(user, "phone"));
			}
		}
		return page;
	}

	/** 0 only the owner, 2 friends, otherwise everyone */
	static boolean mayShow(BackendServer server, JsonObject user, String key, int viewer) {
		int id = user.get("id").getAsInt();
		if (viewer == id) {
			return true;
		}
		int level = user.has("privacy") && user.getAsJsonObject("privacy").has(key)
				? user.getAsJsonObject("privacy").get(key).getAsInt() : 1;
		if (level == 0) {
			return false;
		}
		return level != 2 || FriendEndpoints.areFriends(server, viewer, id);
	}

	private static Object updateProfile(BackendServer server, Call call) throws IOException {
		JsonObject user = server.user(call.uid());
		int gender = call.intParam("gender", 0);
		if (gender == 1 || gender == 2) {
			user.addProperty("gender", gender);
		}
		String birthday = call.param("birthday");
		if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
			user.addProperty("birthdate", birthday);
		}
		String code = call.param("city");
		String stored = user.has("userArea") ? str(user.getAsJsonObject("userArea"), "cityCode") : "";
		// an unchanged place is sent back as stored
		if (code != null && code.trim().length() > 0 && !code.trim().equals(stored)) {
			JsonObject city = null;
			for (JsonElement e : server.table("cities")) {
				if (code.trim().equals(str(e.getAsJsonObject(), "code"))) {
					city = e.getAsJsonObject();
				}
			}
			if (city == null) {
				throw new ApiException("城市不存在");
			}
			JsonObject area = new JsonObject();
			area.add("provinceId", city.get("provinceId"));
			area.add("provinceName", city.get("provinceName"));
			area.add("cityId", city.get("id"));
			area.add("cityName", city.get("name"));
			area.add("cityCode", city.get("code"));
			user.add("userArea", area);
		}
		byte[] avatar = call.file("file");
		if (avatar != null) {
			File file = File.createTempFile("avatar-" + user.get("id").getAsInt() + "-", ".jpg");
			file.deleteOnExit();
			FileOutputStream out = new FileOutputStream(file);
			out.write(avatar);
			out.close();
			user.addProperty("url", "file://" + file.getAbsolutePath());
		}
		return null;
	}

	/** the user's activity, newest first: 1 joined a course, 2 started a topic, 3 became friends */
	private static List<JsonObject> trends(BackendServer server, int id) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : server.table("course_selections")) {
			JsonObject sel = e.getAsJsonObject();
			if (sel.get("uid").getAsInt() != id) {
				continue;
			}
			JsonObject course = server.find("courses", sel.get("courseId").getAsInt());
			if (course == null) {
				continue;
			}
			JsonObject c = new JsonObject();
			c.add("id", course.get("id"));
			c.addProperty("title", str(course, "title"));
			c.addProperty("bookCover", str(course, "bookCover"));
			c.addProperty("createtime", str(sel, "createtime"));
			JsonObject t = new JsonObject();
			t.addProperty("type", 1);
			t.add("course", c);
			list.add(t);
		}
		for (JsonElement e : server.table("friendships")) {
			JsonObject f = e.getAsJsonObject();
			int a = f.get("a").getAsInt();
			int b = f.get("b").getAsInt();
			if (a != id && b != id) {
				continue;
			}
			JsonObject fr = new JsonObject();
			fr.addProperty("createtime", str(f, "createtime"));
			fr.add("me", server.userBrief(id));
			fr.add("friend", server.userBrief(a == id ? b : a));
			JsonObject t = new JsonObject();
			t.addProperty("type", 3);
			t.add("friend", fr);
			list.add(t);
		}
		for (JsonElement e : server.table("topics")) {
			JsonObject topic = e.getAsJsonObject();
			if (!topic.has("senderId") || topic.get("senderId").getAsInt() != id) {
				continue;
			}
			int courseId = topic.has("course") ? topic.get("course").getAsInt() : 0;
			JsonObject course = courseId > 0 ? server.find("courses", courseId) : null;
			JsonObject tp = new JsonObject();
			tp.add("id", topic.get("id"));
			tp.addProperty("content", str(topic, "content"));
			tp.addProperty("courseId", courseId);
			tp.addProperty("courseName", str(course, "title"));
			tp.addProperty("createtime", str(topic, "createtime"));
			tp.addProperty("replyCount", count(server, "topic_replies", "topicId", topic.get("id").getAsInt()));
			tp.addProperty("resourceUrl", str(topic, "resourceUrl"));
			tp.add("atUsers", new JsonArray());
			JsonObject t = new JsonObject();
			t.addProperty("type", 2);
			t.add("topic", tp);
			list.add(t);
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject x, JsonObject y) {
				return time(y).compareTo(time(x));
			}
		});
		return list;
	}

	private static int trendsOfType(BackendServer server, int id, int type) {
		int n = 0;
		for (JsonObject t : trends(server, id)) {
			if (t.get("type").getAsInt() == type) {
				n++;
			}
		}
		return n;
	}

	private static String time(JsonObject trend) {
		for (String k : new String[] { "course", "topic", "friend" }) {
			if (trend.has(k)) {
				return str(trend.getAsJsonObject(k), "createtime");
			}
		}
		return "";
	}

	static JsonObject classOf(BackendServer server, int id) {
		for (JsonElement e : server.table("classes")) {
			if (contains(e.getAsJsonObject().getAsJsonArray("userIds"), id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject schoolOf(BackendServer server, int id) {
		for (JsonElement e : server.table("schools")) {
			if (contains(e.getAsJsonObject().getAsJsonArray("userIds"), id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static boolean contains(JsonArray ids, int id) {
		if (ids != null) {
			for (JsonElement e : ids) {
				if (e.getAsInt() == id) {
					return true;
				}
			}
		}
		return false;
	}

	private static int count(BackendServer server, String table, String key, int id) {
		int n = 0;
		for (JsonElement e : server.table(table)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsInt() == id) {
				n++;
			}
		}
		return n;
	}

	private static int level(int v) {
		return v == 0 || v == 2 ? v : 1;
	}

	private static String passwordMd5(JsonObject user) {
		if (user.has("passwordMd5")) {
			return user.get("passwordMd5").getAsString();
		}
		return user.has("password") ? AccountEndpoints.md5Hex(user.get("password").getAsString()) : null;
	}

	static String str(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
