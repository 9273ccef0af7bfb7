/*
 * Registers the friend routes on a BackendServer and keeps their state in its JSON tables. A
 * request is one friend_requests row from sender to receiver: sending again reuses the row and
 * resets it to pending, agreeing removes it and adds a friendships row unless one exists, and
 * refusing marks it refused. Friendships are undirected, matched with a and b in either order.
 * Classmate, schoolmate and search lists give each user a status (2 friend, -1 own request
 * refused, 1 may be added), give each listed invitee status 0, and are paged through Page.of. An
 * invitation stores a row and returns the message text.
 */
package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Backend replacement, friend endpoints (module/friend/service/impl/FriendServiceImpl, prefix
 * friend/): friend requests (send, agree, refuse), delete, the friend lists of the user and of
 * others, recommended users, classmates and schoolmates with their relation to the user, the
 * search and the SMS invitation of a classmate who does not use the app yet. Tables:
 * "friendships" {a, b, createtime}, "friend_requests" {from, to, state pending|refused},
 * "classes" {name, schoolId, userIds, invitees [{id, name, phone}]}, "schools", "user_pinyin"
 * {id, pinYin}, "invitations".
 */
final class FriendEndpoints {

	private FriendEndpoints() {
	}

	static void register(final BackendServer server) {
		server.route("friend/relation/add", call -> {
			int uid = call.uid();
			String fids = call.param("fid");
			if (fids == null || fids.trim().length() == 0) {
				throw new ApiException("请选择好友");
			}
			for (String s : fids.split(",")) {
				int fid;
				try {
					fid = Integer.parseInt(s.trim());
				} catch (NumberFormatException e) {
					throw new ApiException("参数错误: fid");
				}
				if (fid == uid || server.user(fid) == null) {
					throw new ApiException("用户不存在");
				}
				if (areFriends(server, uid, fid)) {
					throw new ApiException("你们已经是好友了");
				}
				JsonObject request = request(server, uid, fid);
				if (request == null) {
					request = new JsonObject();
					request.addProperty("id", server.nextId("friend_requests"));
					request.addProperty("from", uid);
					request.addProperty("to", fid);
					server.table("friend_requests").add(request);
				}
				request.addProperty("state", "pending");
				request.addProperty("createtime", PersonalEndpoints.now());
			}
			// success: a message object without a message
			return new JsonObject();
		});
		server.route("friend/relation/{}/agree", call -> {
			int uid = call.uid();
			int fid = call.pathInt(0);
			JsonObject request = request(server, fid, uid);
			if (request == null || !"pending".equals(PersonalEndpoints.str(request, "state"))) {
				throw new ApiException("好友请求不存在");
			}
			server.table("friend_requests").remove(request);
			if (!areFriends(server, uid, fid)) {
				JsonObject f = new JsonObject();
				f.addProperty("id", server.nextId("friendships"));
				f.addProperty("a", fid);
				f.addProperty("b", uid);
				f.addProperty("createtime", PersonalEndpoints.now());
				server.table("friendships").add(f);
			}
			return null;
		});
		server.route("friend/relation/{}/refuse", call -> {
			int uid = call.uid();
			JsonObject request = request(server, call.pathInt(0), uid);
			if (request == null) {
				throw new ApiException("好友请求不存在");
			}
			request.addProperty("state", "refused");
			return null;
		});
		server.route("friend/relation/{}/delete", call -> {
			int uid = call.uid();
			int fid = call.pathInt(0);
			JsonObject f = friendship(server, uid, fid);
			if (f == null) {
				throw new ApiException("你们还不是好友");
			}
			server.table("friendships").remove(f);
			return null;
		});
		server.route("friend/list", call -> {
			JsonArray list = new JsonArray();
			for (int id : friendIds(server, call.uid())) {
				list.add(friendModel(server, id));
			}
			return list;
		});
		server.route("friend/other/list", call -> {
			int uid = call.uid();
			int fid = call.intParam("fid", 0);
			JsonObject user = server.user(fid);
			if (user == null) {
				throw new ApiException("用户不存在");
			}
			List<JsonObject> list = new ArrayList<JsonObject>();
			if (PersonalEndpoints.mayShow(server, user, "canDisplayProfile", uid)) {
				for (int id : friendIds(server, fid)) {
					list.add(friendModel(server, id));
				}
			}
			return Page.of(list, call);
		});
		server.route("friend/recommend/list", call -> {
			int uid = call.uid();
			JsonArray list = new JsonArray();
			JsonObject school = PersonalEndpoints.schoolOf(server, uid);
			if (school != null) {
				for (JsonElement e : school.getAsJsonArray("userIds")) {
					int id = e.getAsInt();
					if (id != uid && !areFriends(server, uid, id) && server.user(id) != null) {
						list.add(server.userBrief(id));
					}
				}
			}
			return list;
		});
		server.route("friend/request/list", call -> {
			int uid = call.uid();
			List<JsonObject> users = new ArrayList<JsonObject>();
			for (JsonElement e : server.table("friend_requests")) {
				JsonObject r = e.getAsJsonObject();
				if (r.get("to").getAsInt() == uid && "pending".equals(PersonalEndpoints.str(r, "state"))) {
					users.add(server.userBrief(r.get("from").getAsInt()));
				}
			}
			JsonObject page = new JsonObject();
			page.add("objects", pageOf(users, call));
			return page;
		});
		server.route("friend/classmate/list", call -> {
			int uid = call.uid();
			return mates(server, uid, PersonalEndpoints.classOf(server, uid), call);
		});
		server.route("friend/schoolmate/list", call -> {
			int uid = call.uid();
			JsonObject school = PersonalEndpoints.schoolOf(server, uid);
			JsonObject group = new JsonObject();
			JsonArray invitees = new JsonArray();
			if (school != null) {
				group.add("userIds", school.getAsJsonArray("userIds"));
				for (JsonElement e : server.table("classes")) {
					JsonObject c = e.getAsJsonObject();
					if (c.has("schoolId") && c.get("schoolId").getAsInt() == school.get("id").getAsInt()
							&& c.has("invitees")) {
						invitees.addAll(c.getAsJsonArray("invitees"));
					}
				}
			}
			group.add("invitees", invitees);
			return mates(server, uid, group, call);
		});
		server.route("friend/invitation/search", call -> {
			int uid = call.uid();
			String key = call.param("key");
			List<JsonObject> list = new ArrayList<JsonObject>();
			if (key != null && key.trim().length() > 0) {
				for (JsonElement e : server.table("users")) {
					JsonObject u = e.getAsJsonObject();
					int id = u.get("id").getAsInt();
					if (id != uid && PersonalEndpoints.str(u, "name").contains(key.trim())) {
						list.add(mate(server, uid, id));
					}
				}
			}
			return pageOf(list, call);
		});
		server.route("friend/invitation/request", call -> {
			int uid = call.uid();
			int receiver = call.intParam("receiver", 0);
			JsonObject invitee = invitee(server, receiver);
			if (invitee == null) {
				throw new ApiException("邀请对象不存在");
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", server.nextId("invitations"));
			row.addProperty("from", uid);
			row.addProperty("receiver", receiver);
			row.addProperty("phone", PersonalEndpoints.str(invitee, "phone"));
			row.addProperty("createtime", PersonalEndpoints.now());
			server.table("invitations").add(row);
			JsonObject message = new JsonObject();
			message.addProperty("message", PersonalEndpoints.str(invitee, "name") + "，"
					+ PersonalEndpoints.str(server.user(uid), "name") + "邀请你一起使用微课堂，下载后用本手机号登录即可。");
			return message;
		});
	}

	static boolean areFriends(BackendServer server, int a, int b) {
		return friendship(server, a, b) != null;
	}

	private static JsonObject friendship(BackendServer server, int a, int b) {
		for (JsonElement e : server.table("friendships")) {
			JsonObject f = e.getAsJsonObject();
			int x = f.get("a").getAsInt();
			int y = f.get("b").getAsInt();
			if ((x == a && y == b) || (x == b && y == a)) {
				return f;
			}
		}
		return null;
	}

	static List<Integer> friendIds(BackendServer server, int id) {
		List<Integer> ids = new ArrayList<Integer>();
		for (JsonElement e : server.table("friendships")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("a").getAsInt() == id) {
				ids.add(f.get("b").getAsInt());
			} else if (f.get("b").getAsInt() == id) {
				ids.add(f.get("a").getAsInt());
			}
		}
		return ids;
	}

	private static JsonObject request(BackendServer server, int from, int to) {
		for (Iterator<JsonElement> it = server.table("friend_requests").iterator(); it.hasNext();) {
			JsonObject r = it.next().getAsJsonObject();
			if (r.get("from").getAsInt() == from && r.get("to").getAsInt() == to) {
				return r;
			}
		}
		return null;
	}

	/** the FriendModel of a user: User fields and the pinyin the list is sorted by */
	private static JsonObject friendModel(BackendServer server, int id) {
		JsonObject m = server.userBrief(id);
		String pinYin = PersonalEndpoints.str(m, "name");
		for (JsonElement e : server.table("user_pinyin")) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				pinYin = PersonalEndpoints.str(e.getAsJsonObject(), "pinYin");
			}
		}
		m.addProperty("pinYin", pinYin);
		return m;
	}

	/** the members of a group (userIds, invitees) but uid, as Mates */
	private static JsonArray mates(BackendServer server, int uid, JsonObject group, Call call) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		if (group != null) {
			if (group.has("userIds")) {
				for (JsonElement e : group.getAsJsonArray("userIds")) {
					int id = e.getAsInt();
					if (id != uid && server.user(id) != null) {
						list.add(mate(server, uid, id));
					}
				}
			}
			if (group.has("invitees")) {
				for (JsonElement e : group.getAsJsonArray("invitees")) {
					JsonObject m = e.getAsJsonObject().deepCopy();
					m.addProperty("type", "S");
					m.addProperty("status", 0);
					list.add(m);
				}
			}
		}
		return pageOf(list, call);
	}

	/** a user as a Mate of uid: 2 friend, -1 uid's request was refused, 1 may be added */
	private static JsonObject mate(BackendServer server, int uid, int id) {
		JsonObject m = server.userBrief(id);
		int status = 1;
		if (areFriends(server, uid, id)) {
			status = 2;
		} else {
			JsonObject r = request(server, uid, id);
			if (r != null && "refused".equals(PersonalEndpoints.str(r, "state"))) {
				status = -1;
			}
		}
		m.addProperty("status", status);
		return m;
	}

	private static JsonObject invitee(BackendServer server, int id) {
		for (JsonElement e : server.table("classes")) {
			JsonObject c = e.getAsJsonObject();
			if (c.has("invitees")) {
				for (JsonElement i : c.getAsJsonArray("invitees")) {
					if (i.getAsJsonObject().get("id").getAsInt() == id) {
						return i.getAsJsonObject();
					}
				}
			}
		}
		return null;
	}

	/** page p (1-based, 10 a page) of the list as a plain array */
	private static JsonArray pageOf(List<JsonObject> list, Call call) {
		return Page.of(list, call).getAsJsonArray("pageData");
	}
}
