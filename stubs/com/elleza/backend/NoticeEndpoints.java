package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * Backend replacement, notice endpoints (module/notice/service/impl/NoticeServiceImpl): the groups
 * and members a notice can go to, sending a notice, the outbox with its summary, read/unread
 * receivers and replies, deleting from the outbox and the inbox, and replying to a received notice
 * (the inbox list itself, read and vote are in NewsEndpoints).
 * Tables: "notice_groups" {sid ("C…" class, "XS…"/"XW…" group), name, ownerId, memberIds},
 * "notice_outbox" {id, senderId, content, date, receivers [names], recipientIds},
 * "notice_inbox" {id, uid, senderId, msgId (the outbox id), content, mmsUrl, noticeType,
 * createtime, status (0 unread, 1 read)}, "notice_replies" {id, msgId, uid, content, date}.
 */
final class NoticeEndpoints {

	/** the app sends no page size for these lists */
	static final int PAGE_SIZE = 10;

	private NoticeEndpoints() {
	}

	static void register(final BackendServer server) {
		// category: 0 全部, 1 我的班级, 2 我的群组
		server.route("user/group/list", call -> {
			int uid = call.uid();
			int category = call.intParam("category", 0);
			JsonArray list = new JsonArray();
			for (JsonObject g : groupsOf(server, uid)) {
				boolean isClass = text(g, "sid").startsWith("C");
				if (category == 1 && !isClass || category == 2 && isClass) {
					continue;
				}
				JsonObject o = new JsonObject();
				o.addProperty("sid", text(g, "sid"));
				o.addProperty("name", text(g, "name"));
				o.add("members", new JsonArray());
				list.add(o);
			}
			return list;
		});
		server.route("user/group/member/list", call -> {
			int uid = call.uid();
			String gsid = call.param("gsid");
			String search = call.param("search");
			List<JsonObject> groups = new ArrayList<JsonObject>();
			for (JsonObject g : groupsOf(server, uid)) {
				if (gsid == null || gsid.equals(text(g, "sid"))) {
					groups.add(g);
				}
			}
			if (gsid != null && groups.isEmpty()) {
				throw new ApiException("没有这个分组");
			}
			List<JsonObject> members = new ArrayList<JsonObject>();
			Set<Integer> seen = new LinkedHashSet<Integer>();
			for (JsonObject g : groups) {
				for (JsonElement m : array(g, "memberIds")) {
					int id = m.getAsInt();
					JsonObject user = server.user(id);
					if (id == uid || user == null || !seen.add(id)) {
						continue;
					}
					if (search != null && search.trim().length() > 0 && !text(user, "name").contains(search.trim())) {
						continue;
					}
					JsonObject o = server.userBrief(id);
					o.addProperty("gsid", text(g, "sid"));
					o.addProperty("usid", String.valueOf(id));
					o.addProperty("phone", text(user, "phone"));
					o.addProperty("client", 1);
					members.add(o);
				}
			}
			return slice(members, call);
		});
		// receivers: 分组 sid 和/或成员 usid，逗号分隔；"0" 为全部
		server.route("msg/send", call -> {
			int uid = call.uid();
			String receivers = call.param("receivers");
			String content = call.param("content");
			if (receivers == null || receivers.trim().length() == 0) {
				throw new ApiException("请选择发送对象");
			}
			if (content == null || content.trim().length() == 0) {
				throw new ApiException("请输入内容");
			}
			Set<Integer> recipients = new LinkedHashSet<Integer>();
			List<String> names = new ArrayList<String>();
			for (String token : receivers.split(",")) {
				token = token.trim();
				if (token.length() == 0) {
					continue;
				}
				if ("0".equals(token)) {
					for (JsonObject g : groupsOf(server, uid)) {
						addMembers(g, recipients);
					}
					names.add("全部");
					continue;
				}
				JsonObject group = group(server, token);
				if (group != null) {
					addMembers(group, recipients);
					names.add(text(group, "name"));
					continue;
				}
				int id;
				try {
					id = Integer.parseInt(token);
				} catch (NumberFormatException e) {
					throw new ApiException("接收人不存在: " + token);
				}
				JsonObject user = server.user(id);
				if (user == null) {
					throw new ApiException("接收人不存在: " + token);
				}
				recipients.add(id);
				names.add(text(user, "name"));
			}
			recipients.remove(uid);
			if (recipients.isEmpty()) {
				throw new ApiException("没有接收人");
			}
			String now = now();
			JsonObject out = new JsonObject();
			int msgId = server.nextId("notice_outbox");
			out.addProperty("id", msgId);
			out.addProperty("senderId", uid);
			out.addProperty("content", content);
			out.addProperty("date", now);
			JsonArray receiverNames = new JsonArray();
			for (String n : names) {
				receiverNames.add(n);
			}
			out.add("receivers", receiverNames);
			JsonArray ids = new JsonArray();
			for (int id : recipients) {
				ids.add(id);
			}
			out.add("recipientIds", ids);
			server.table("notice_outbox").add(out);
			for (int id : recipients) {
				JsonObject in = new JsonObject();
				in.addProperty("id", server.nextId("notice_inbox"));
				in.addProperty("uid", id);
				in.addProperty("senderId", uid);
				in.addProperty("msgId", msgId);
				in.addProperty("content", content);
				// 班级通知(文字)
				in.addProperty("noticeType", "1");
				in.addProperty("createtime", now);
				in.addProperty("status", 0);
				server.table("notice_inbox").add(in);
			}
			return msgId;
		});
		server.route("msg/outbox/list", call -> {
			int uid = call.uid();
			List<JsonObject> sent = new ArrayList<JsonObject>();
			for (JsonObject m : rows(server, "notice_outbox")) {
				if (intOf(m, "senderId") == uid) {
					sent.add(m);
				}
			}
			newestFirst(sent);
			JsonArray list = new JsonArray();
			for (JsonObject m : slice(sent, call)) {
				int id = intOf(m, "id");
				JsonObject o = new JsonObject();
				o.addProperty("id", id);
				o.addProperty("summaryId", id);
				o.addProperty("readedAmount", receivers(server, id, true).size());
				o.addProperty("amount", array(m, "recipientIds").size());
				o.addProperty("date", text(m, "date"));
				o.addProperty("content", text(m, "content"));
				list.add(o);
			}
			return list;
		});
		server.route("msg/outbox/list/summary", call -> {
			JsonObject m = sentMessage(server, call.uid(), call.intParam("msgid", 0));
			int id = intOf(m, "id");
			int read = receivers(server, id, true).size();
			JsonObject o = new JsonObject();
			o.addProperty("summaryId", id);
			o.addProperty("msgId", id);
			o.addProperty("readedAmount", read);
			o.addProperty("noreadAmount", array(m, "recipientIds").size() - read);
			o.addProperty("date", text(m, "date"));
			o.addProperty("content", text(m, "content"));
			o.add("receivers", array(m, "receivers").deepCopy());
			o.addProperty("replyAmount", replies(server, id).size());
			o.addProperty("report", 0);
			return o;
		});
		// isr: 1 已读, 0 未读
		server.route("msg/outbox/msg{}/isread/list", call -> {
			JsonObject m = sentMessage(server, call.uid(), call.pathInt(0));
			List<JsonObject> users = new ArrayList<JsonObject>();
			for (int id : receivers(server, intOf(m, "id"), call.intParam("isr", 1) == 1)) {
				JsonObject u = server.userBrief(id);
				if (u != null) {
					users.add(u);
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("recordCount", users.size());
			o.add("list", toArray(slice(users, call)));
			return o;
		});
		server.route("msg/outbox/msg{}/reply/list", call -> {
			JsonObject m = sentMessage(server, call.uid(), call.pathInt(0));
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject r : replies(server, intOf(m, "id"))) {
				JsonObject o = server.userBrief(intOf(r, "uid"));
				if (o == null) {
					continue;
				}
				o.addProperty("content", text(r, "content"));
				o.addProperty("date", text(r, "date"));
				list.add(o);
			}
			JsonObject o = new JsonObject();
			o.addProperty("recordCount", list.size());
			o.add("list", toArray(slice(list, call)));
			return o;
		});
		server.route("msg/outbox/msg{}/delete", call -> {
			JsonObject m = sentMessage(server, call.uid(), call.pathInt(0));
			server.table("notice_outbox").remove(m);
			return 1;
		});
		// msg{收件箱通知 id}
		server.route("msg/inbox/msg{}/delete", call -> {
			JsonObject n = inboxNotice(server, call.uid(), call.pathInt(0));
			server.table("notice_inbox").remove(n);
			return 1;
		});
		// msg{群发通知 id}/with{发送人}
		server.route("msg/inbox/msg{}/with{}/reply", call -> {
			int uid = call.uid();
			int msgId = call.pathInt(0);
			JsonObject n = received(server, uid, msgId);
			if (n == null || intOf(n, "senderId") != call.pathInt(1)) {
				throw new ApiException("通知不存在");
			}
			String content = call.param("content");
			if (content == null || content.trim().length() == 0) {
				throw new ApiException("请输入内容");
			}
			JsonObject r = new JsonObject();
			int id = server.nextId("notice_replies");
			r.addProperty("id", id);
			r.addProperty("msgId", msgId);
			r.addProperty("uid", uid);
			r.addProperty("content", content);
			r.addProperty("date", now());
			server.table("notice_replies").add(r);
			return id;
		});
		// msg{群发通知 id}/reply/details?mid={收件箱通知 id}
		server.route("msg/inbox/msg{}/reply/details", call -> {
			int uid = call.uid();
			int msgId = call.pathInt(0);
			if (received(server, uid, msgId) == null) {
				throw new ApiException("通知不存在");
			}
			JsonObject mine = null;
			for (JsonObject r : replies(server, msgId)) {
				if (intOf(r, "uid") == uid) {
					mine = r;
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("replyId", mine == null ? 0 : intOf(mine, "id"));
			if (mine != null) {
				o.addProperty("replyContent", text(mine, "content"));
			}
			return o;
		});
	}

	/** the groups the user owns or belongs to */
	static List<JsonObject> groupsOf(BackendServer server, int uid) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject g : rows(server, "notice_groups")) {
			boolean member = false;
			for (JsonElement m : array(g, "memberIds")) {
				member |= m.getAsInt() == uid;
			}
			if (member || intOf(g, "ownerId") == uid) {
				found.add(g);
			}
		}
		return found;
	}

	private static JsonObject group(BackendServer server, String sid) {
		for (JsonObject g : rows(server, "notice_groups")) {
			if (sid.equals(text(g, "sid"))) {
				return g;
			}
		}
		return null;
	}

	private static void addMembers(JsonObject group, Set<Integer> ids) {
		for (JsonElement m : array(group, "memberIds")) {
			ids.add(m.getAsInt());
		}
	}

	/** the user's own sent notice, or the error */
	private static JsonObject sentMessage(BackendServer server, int uid, int id) {
		JsonObject m = server.find("notice_outbox", id);
		if (m == null || intOf(m, "senderId") != uid) {
			throw new ApiException("通知不存在");
		}
		return m;
	}

	/** the user's inbox row, or the error */
	static JsonObject inboxNotice(BackendServer server, int uid, int id) {
		JsonObject n = server.find("notice_inbox", id);
		if (n == null || intOf(n, "uid") != uid) {
			throw new ApiException("通知不存在");
		}
		return n;
	}

	/** the user's inbox row of the sent notice msgId, or null */
	private static JsonObject received(BackendServer server, int uid, int msgId) {
		for (JsonObject n : rows(server, "notice_inbox")) {
			if (intOf(n, "uid") == uid && intOf(n, "msgId") == msgId) {
				return n;
			}
		}
		return null;
	}

	/** the recipients of a sent notice who have (or have not) read it */
	private static List<Integer> receivers(BackendServer server, int msgId, boolean read) {
		List<Integer> ids = new ArrayList<Integer>();
		JsonObject m = server.find("notice_outbox", msgId);
		if (m == null) {
			return ids;
		}
		for (JsonElement e : array(m, "recipientIds")) {
			int id = e.getAsInt();
			boolean hasRead = false;
			for (JsonObject n : rows(server, "notice_inbox")) {
				hasRead |= intOf(n, "uid") == id && intOf(n, "msgId") == msgId && intOf(n, "status") == 1;
			}
			if (hasRead == read) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** the replies to a sent notice, oldest first */
	private static List<JsonObject> replies(BackendServer server, int msgId) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject r : rows(server, "notice_replies")) {
			if (intOf(r, "msgId") == msgId) {
				found.add(r);
			}
		}
		return found;
	}

	static void newestFirst(List<JsonObject> list) {
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return intOf(b, "id") - intOf(a, "id");
			}
		});
	}

	/** the 1-based page p of the list */
	static List<JsonObject> slice(List<JsonObject> all, Call call) {
		int p = Math.max(1, call.intParam("p", 1));
		int from = (p - 1) * PAGE_SIZE;
		List<JsonObject> page = new ArrayList<JsonObject>();
		for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
			page.add(all.get(i));
		}
		return page;
	}

	static JsonArray toArray(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		for (JsonObject o : list) {
			a.add(o);
		}
		return a;
	}

	static List<JsonObject> rows(BackendServer server, String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : server.table(table)) {
			if (e.isJsonObject()) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static JsonArray array(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || !v.isJsonArray() ? new JsonArray() : v.getAsJsonArray();
	}

	static int intOf(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? 0 : v.getAsInt();
	}

	static String text(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	/** the app's date text, "yyyy-MM-dd HH:mm:ss" in GMT+8 */
	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Date());
	}
}
