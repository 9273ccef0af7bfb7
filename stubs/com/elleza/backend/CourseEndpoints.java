/*
 * Builds every course answer from the raw table rows on each call. courseJson recounts students,
 * averages stars and resolves teacher names for the requesting user, so no totals are stored. The
 * catalogue keeps only openType 2 courses, filtered by category, by search and, for the own-school
 * list, by the user's school. It then sorts them with newest, meaning highest id, as the tie-break
 * and cuts them into 1-based pages. A course must be selected before it can be rated, and removing
 * it also drops its pending update row; fetching course/{}/update consumes that row. Special-topic
 * lists reverse the storage order so that newer rows come first.
 */
package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Backend replacement, course endpoints (module/course/service: CourseServiceImpl, WwkServiceImpl):
 * the catalogue (categories, open and own-school lists, search), the course detail, selecting and
 * removing a course, the star rating, the user's and a friend's courses, course updates, sharing a
 * course with a friend, the square's recommendations and the special topics (微微课).
 * Tables: "courses", "course_categories", "course_selections" {uid, courseId, finished counts},
 * "course_comments" {uid, courseId, star}, "course_updates" {uid, courseId, courseware, homework,
 * examination}, "course_recommends", "course_shares", "schools" {id, name, userIds}, "wwk_categories"
 * (with the related "courseIds"), "wwk_infos" {categoryId, ...}.
 */
final class CourseEndpoints {

	/** the open type of a course that any school may list (CourseModel: 0 必选,1 授权,2 公开,3 创建,4 编辑) */
	private static final int OPEN_TYPE_PUBLIC = 2;

	private CourseEndpoints() {
	}

	static void register(final BackendServer server) {
		server.route("course/category/list", call -> {
			call.uid();
			JsonArray list = new JsonArray();
			for (JsonElement e : server.table("course_categories")) {
				JsonObject c = e.getAsJsonObject();
				JsonObject o = new JsonObject();
				o.add("id", c.get("id"));
				o.add("name", c.get("name"));
				list.add(o);
			}
			return list;
		});
		// c{分类}；c0 为全部
		server.route("course/open/list/{}", call -> {
			int uid = call.uid();
			List<JsonObject> found = catalogue(server, uid, category(call), call.param("search"), false);
			sort(server, found, call.intParam("order", 0));
			return page(server, found, uid, call);
		});
		server.route("course/myschool/list/{}", call -> {
			int uid = call.uid();
			List<JsonObject> found = catalogue(server, uid, category(call), call.param("search"), true);
			sort(server, found, 0);
			return page(server, found, uid, call);
		});
		server.route("course/myselected/list", call -> {
			int uid = call.uid();
			JsonArray list = new JsonArray();
			for (JsonObject course : selectedCourses(server, uid)) {
				if (matches(server, course, call.param("search"))) {
					list.add(courseJson(server, course, uid));
				}
			}
			return list;
		});
		server.route("course/other/list", call -> {
			int uid = call.uid();
			int fid = call.intParam("fid", 0);
			if (server.user(fid) == null) {
				throw new ApiException("用户不存在");
			}
			return page(server, selectedCourses(server, fid), uid, call);
		});
		server.route("course/list/infos", call -> {
			int uid = call.uid();
			return courseJson(server, course(server, call.intParam("cid", 0)), uid);
		});
		server.route("course/list/add", call -> {
			int uid = call.uid();
			JsonObject course = course(server, call.intParam("cid", 0));
			int cid = course.get("id").getAsInt();
			if (selection(server, uid, cid) != null) {
				throw new ApiException("已经添加过这门课程");
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", server.nextId("course_selections"));
			row.addProperty("uid", uid);
			row.addProperty("courseId", cid);
			row.addProperty("time", System.currentTimeMillis());
			server.table("course_selections").add(row);
			return 1;
		});
		server.route("course/list/delete", call -> {
			int uid = call.uid();
			int cid = call.intParam("cid", 0);
			JsonObject row = selection(server, uid, cid);
			if (row == null) {
				throw new ApiException("没有添加这门课程");
			}
			server.table("course_selections").remove(row);
			JsonObject update = update(server, uid, cid);
			if (update != null) {
				server.table("course_updates").remove(update);
			}
			return 1;
		});
		server.route("course/comment", call -> {
			int uid = call.uid();
			JsonObject course = course(server, call.intParam("course", 0));
			int cid = course.get("id").getAsInt();
			int star = call.intParam("star", 0);
			if (star < 1 || star > 5) {
				throw new ApiException("评分须为1到5星");
			}
			if (selection(server, uid, cid) == null) {
				throw new ApiException("添加课程后才能评分");
			}
			JsonObject mine = null;
			for (JsonObject c : rows(server, "course_comments")) {
				if (c.get("courseId").getAsInt() == cid && c.get("uid").getAsInt() == uid) {
					mine = c;
				}
			}
			if (mine == null) {
				mine = new JsonObject();
				mine.addProperty("id", server.nextId("course_comments"));
				mine.addProperty("uid", uid);
				mine.addProperty("courseId", cid);
				server.table("course_comments").add(mine);
			}
			mine.addProperty("star", star);
			JsonObject result = new JsonObject();
			result.addProperty("commentStar", commentStar(server, cid));
			result.addProperty("supportCount", commentCount(server, cid));
			return result;
		});
		server.route("course/recommend", call -> {
			call.uid();
			return server.table("course_recommends");
		});
		server.route("course/updates", call -> {
			int uid = call.uid();
			JsonArray list = new JsonArray();
			for (JsonObject u : rows(server, "course_updates")) {
				if (u.get("uid").getAsInt() == uid && selection(server, uid, u.get("courseId").getAsInt()) != null
						&& (count(u, "courseware") > 0 || count(u, "homework") > 0 || count(u, "examination") > 0)) {
					list.add(updateJson(u, true));
				}
			}
			return list;
		});
		// 取某门课程的更新数：取过之后这些更新就算看过了
		server.route("course/{}/update", call -> {
			int uid = call.uid();
			int cid = call.pathInt(0);
			course(server, cid);
			JsonObject u = update(server, uid, cid);
			JsonObject result = u == null ? updateJson(new JsonObject(), false) : updateJson(u, false);
			if (u != null) {
				server.table("course_updates").remove(u);
			}
			return result;
		});
		// msg/chat/with{好友}/share{课程}
		server.route("msg/chat/with{}/share{}", call -> {
			int uid = call.uid();
			int fid = intOf(call.path(0));
			int cid = intOf(call.path(1));
			if (fid == uid || server.user(fid) == null) {
				throw new ApiException("请选择要分享的好友");
			}
			JsonObject course = course(server, cid);
			if (count(course, "openType") != OPEN_TYPE_PUBLIC) {
				throw new ApiException("这门课程不能分享");
			}
			JsonObject share = new JsonObject();
			share.addProperty("id", server.nextId("course_shares"));
			share.addProperty("fromUid", uid);
			share.addProperty("toUid", fid);
			share.addProperty("courseId", cid);
			share.addProperty("time", System.currentTimeMillis());
			server.table("course_shares").add(share);
			return null;
		});

		server.route("wwk/categories", call -> {
			call.uid();
			JsonArray list = new JsonArray();
			for (JsonObject c : rows(server, "wwk_categories")) {
				list.add(wwkCategoryJson(c));
			}
			return list;
		});
		server.route("wwk/list", call -> {
			call.uid();
			JsonObject category = wwkCategory(server, call.intParam("category", 0));
			int cid = category.get("id").getAsInt();
			List<JsonObject> infos = new ArrayList<JsonObject>();
			for (JsonObject info : rows(server, "wwk_infos")) {
				if (info.get("categoryId").getAsInt() == cid) {
					infos.add(info);
				}
			}
			Collections.reverse(infos); // 新的在前
			JsonArray list = new JsonArray();
			for (JsonElement e : Page.of(infos, call).getAsJsonArray("pageData")) {
				JsonObject info = e.getAsJsonObject();
				JsonObject o = new JsonObject();
				for (String k : new String[] { "id", "title", "url", "bookCover", "intro" }) {
					if (info.has(k)) {
						o.add(k, info.get(k));
					}
				}
				list.add(o);
			}
			JsonObject result = new JsonObject();
			result.add("category", wwkCategoryJson(category));
			result.add("list", list);
			return result;
		});
		server.route("wwk/related/courses/{}", call -> {
			int uid = call.uid();
			JsonObject category = wwkCategory(server, call.intParam("wwkc", 0));
			List<JsonObject> courses = new ArrayList<JsonObject>();
			JsonArray ids = category.has("courseIds") ? category.getAsJsonArray("courseIds") : new JsonArray();
			for (JsonElement id : ids) {
				JsonObject course = server.find("courses", id.getAsInt());
				if (course != null) {
					courses.add(course);
				}
			}
			JsonObject result = new JsonObject();
			result.add("category", wwkCategoryJson(category));
			result.add("list", page(server, courses, uid, call));
			return result;
		});
	}

	// ---- courses ----

	private static int category(Call call) {
		String seg = call.path(0);
		return intOf(seg.startsWith("c") ? seg.substring(1) : seg);
	}

	private static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			throw new ApiException("参数错误: " + s);
		}
	}

	private static List<JsonObject> rows(BackendServer server, String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : server.table(table)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private static int count(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? 0 : v.getAsInt();
	}

	private static String text(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	private static JsonObject course(BackendServer server, int id) {
		JsonObject course = server.find("courses", id);
		if (course == null) {
			throw new ApiException("该课程已经不存在");
		}
		return course;
	}

	/** the school ("schools": {id, name, userIds}) the user belongs to; 0 for none, who sees no school courses */
	private static int school(BackendServer server, int uid) {
		for (JsonObject school : rows(server, "schools")) {
			for (JsonElement id : school.getAsJsonArray("userIds")) {
				if (id.getAsInt() == uid) {
					return school.get("id").getAsInt();
				}
			}
		}
		return 0;
	}

	/** public courses of a category (0: all), only the user's school when ownSchool, matching search */
	private static List<JsonObject> catalogue(BackendServer server, int uid, int category, String search,
			boolean ownSchool) {
		int school = school(server, uid);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject course : rows(server, "courses")) {
			if (count(course, "openType") != OPEN_TYPE_PUBLIC) {
				continue;
			}
			if (ownSchool && (school == 0 || count(course, "schoolId") != school)) {
				continue;
			}
			if (category != 0 && count(course, "categoryId") != category) {
				continue;
			}
			if (matches(server, course, search)) {
				found.add(course);
			}
		}
		return found;
	}

	/** search by course name or teacher name; a blank search matches all */
	private static boolean matches(BackendServer server, JsonObject course, String search) {
		if (search == null || search.trim().length() == 0) {
			return true;
		}
		String s = search.trim();
		return text(course, "title").contains(s) || teacherName(server, course).contains(s);
	}

	/** order 0 newest, 1 most downloaded, 3 highest rated */
	private static void sort(final BackendServer server, List<JsonObject> courses, int order) {
		Comparator<JsonObject> newest = (a, b) -> count(b, "id") - count(a, "id");
		Comparator<JsonObject> by;
		if (order == 1) {
			by = (a, b) -> count(b, "downloadCount") - count(a, "downloadCount");
		} else if (order == 3) {
			by = (a, b) -> Double.compare(average(server, count(b, "id")), average(server, count(a, "id")));
		} else {
			by = newest;
		}
		Collections.sort(courses, by.thenComparing(newest));
	}

	/** one page ({"recordCount":..,"pageData":[..]}, 1-based p, page size ps) of courses, for this user */
	private static JsonObject page(BackendServer server, List<JsonObject> courses, int uid, Call call) {
		int p = Math.max(1, call.intParam("p", 1));
		int ps = call.intParam("ps", Page.DEFAULT_SIZE);
		if (ps <= 0) {
			ps = Page.DEFAULT_SIZE;
		}
		JsonArray pageData = new JsonArray();
		for (int i = (p - 1) * ps; i < courses.size() && i < p * ps; i++) {
			pageData.add(courseJson(server, courses.get(i), uid));
		}
		JsonObject o = new JsonObject();
		o.addProperty("recordCount", courses.size());
		o.add("pageData", pageData);
		return o;
	}

	private static JsonObject selection(BackendServer server, int uid, int courseId) {
		for (JsonObject s : rows(server, "course_selections")) {
			if (s.get("uid").getAsInt() == uid && s.get("courseId").getAsInt() == courseId) {
				return s;
			}
		}
		return null;
	}

	/** the user's courses, latest added first */
	private static List<JsonObject> selectedCourses(BackendServer server, int uid) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject s : rows(server, "course_selections")) {
			if (s.get("uid").getAsInt() == uid) {
				JsonObject course = server.find("courses", s.get("courseId").getAsInt());
				if (course != null) {
					list.add(0, course);
				}
			}
		}
		return list;
	}

	private static double average(BackendServer server, int courseId) {
		int n = 0;
		int sum = 0;
		for (JsonObject c : rows(server, "course_comments")) {
			if (c.get("courseId").getAsInt() == courseId) {
				n++;
				sum += c.get("star").getAsInt();
			}
		}
		return n == 0 ? 0 : (double) sum / n;
	}

	private static int commentStar(BackendServer server, int courseId) {
		return (int) Math.round(average(server, courseId));
	}

	private static int commentCount(BackendServer server, int courseId) {
		int n = 0;
		for (JsonObject c : rows(server, "course_comments")) {
			if (c.get("courseId").getAsInt() == courseId) {
				n++;
			}
		}
		return n;
	}

	private static String teacherName(BackendServer server, JsonObject course) {
		StringBuilder names = new StringBuilder();
		if (course.has("teacherIds")) {
			for (JsonElement id : course.getAsJsonArray("teacherIds")) {
				JsonObject t = server.user(id.getAsInt());
				if (t != null) {
					if (names.length() > 0) {
						names.append(",");
					}
					names.append(text(t, "name"));
				}
			}
		}
		return names.toString();
	}

	/** a course as the app's CourseModel reads it, for this user */
	private static JsonObject courseJson(BackendServer server, JsonObject course, int uid) {
		int cid = course.get("id").getAsInt();
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "bookCover", "title", "description", "teacherDesc", "openType",
				"categoryId", "unitCount", "topicCount", "wareCount", "downloadCount", "homeworkCount",
				"examCount" }) {
			if (course.has(k)) {
				o.add(k, course.get(k));
			}
		}
		o.addProperty("teacherName", teacherName(server, course));
		JsonArray teachers = new JsonArray();
		if (course.has("teacherIds")) {
			for (JsonElement id : course.getAsJsonArray("teacherIds")) {
				JsonObject t = server.userBrief(id.getAsInt());
				if (t != null) {
					teachers.add(t);
				}
			}
		}
		o.add("teachers", teachers);
		JsonObject category = server.find("course_categories", count(course, "categoryId"));
		o.addProperty("categoryName", category == null ? "" : text(category, "name"));
		int students = 0;
		for (JsonObject s : rows(server, "course_selections")) {
			if (s.get("courseId").getAsInt() == cid) {
				students++;
			}
		}
		o.addProperty("studentCount", students);
		o.addProperty("commentStar", commentStar(server, cid));
		JsonObject mine = selection(server, uid, cid);
		o.addProperty("selected", mine == null ? 0 : 1);
		o.addProperty("canCommentStar", mine == null ? 0 : 1);
		if (mine != null) {
			o.addProperty("coursewareFinishedCount", count(mine, "coursewareFinishedCount"));
			o.addProperty("homeworkFinishedCount", count(mine, "homeworkFinishedCount"));
			o.addProperty("examFinishedCount", count(mine, "examFinishedCount"));
		}
		return o;
	}

	// ---- updates ----

	private static JsonObject update(BackendServer server, int uid, int courseId) {
		for (JsonObject u : rows(server, "course_updates")) {
			if (u.get("uid").getAsInt() == uid && u.get("courseId").getAsInt() == courseId) {
				return u;
			}
		}
		return null;
	}

	private static JsonObject updateJson(JsonObject u, boolean withCourse) {
		JsonObject o = new JsonObject();
		if (withCourse) {
			o.addProperty("courseId", count(u, "courseId"));
		}
		o.addProperty("courseware", count(u, "courseware"));
		o.addProperty("homework", count(u, "homework"));
		o.addProperty("examination", count(u, "examination"));
		return o;
	}

	// ---- special topics ----

	private static JsonObject wwkCategory(BackendServer server, int id) {
		JsonObject category = server.find("wwk_categories", id);
		if (category == null) {
			throw new ApiException("专题不存在");
		}
		return category;
	}

	private static JsonObject wwkCategoryJson(JsonObject c) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "title", "icon", "largeIcon", "type" }) {
			if (c.has(k)) {
				o.add(k, c.get(k));
			}
		}
		return o;
	}
}
