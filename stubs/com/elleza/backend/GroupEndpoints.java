/*
 * Registers course-group routes on a BackendServer (courseware lists, frames, exercises and
 * results, praise toggles, open/download traces, exams, homework submission and results, member
 * rankings), all reading and writing the server's JSON tables through byField scans. Downloadable
 * files are not stored: solid-colour JPEGs, a zip of them, a silent 8 kHz WAV and a one-page PDF
 * are generated on each request. A second HttpServer on a loopback port picked at bind time serves
 * them and honours a single byte Range. register must run first, because startFiles sets fileBase,
 * which every URL fileUrl builds depends on. serveFile builds the bytes while holding the server's
 * lock.
 */
package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Backend replacement, course group endpoints (module/mygroup, courseware, work, exercise:
 * MyGroupServiceImpl, CourseWareServiceImpl) and the files they download (app/download).
 * Tables: "coursewares" {id, courseId, title, unit, bookcover, size, version, type},
 * "courseware_frames" {wareId, serialNumber, resourceType, resource, thumb, audio},
 * "courseware_exercises" {wareId, title, type, score, explanation, addition, answer},
 * "courseware_results" {uid, courseId, wareId, type, correct, score}, "courseware_praises" {uid, wareId},
 * "courseware_traces" {uid, courseId, wareId, action, device}, "exams" {courseId, title, format, unit,
 * version}, "exam_traces", "homeworks" {courseId, title, describe, startTime, endTime, type, unit, version},
 * "homework_exercises" {homeworkId, title, type, score, explanation, addition, answer},
 * "homework_answers" {uid, homeworkId, answer, correct, score, answerCount, submitTime}; members and
 * their progress come from "course_selections" and "courses".
 * The download files (a courseware's frame images zipped on the fly, its audio, an exam paper) are
 * served by a second small server on 127.0.0.1 that honours Range, as the app's Downloader resumes.
 */
final class GroupEndpoints {

	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private static HttpServer files;
	private static String fileBase;

	private GroupEndpoints() {
	}

	static void register(final BackendServer server) {
		startFiles(server);

		// ---------------- 课件 ----------------
		server.route("course/{}/coursewares", call -> {
			int uid = call.uid();
			int cid = call.pathInt(0);
			course(server, cid);
			List<JsonObject> wares = byField(server, "coursewares", "courseId", cid);
			JsonArray list = new JsonArray();
			int opened = 0;
			for (JsonObject w : wares) {
				list.add(wareJson(server, uid, w));
				if (hasTrace(server, uid, w.get("id").getAsInt(), "open")) {
					opened++;
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("coursewareCount", wares.size());
			o.addProperty("coursewareProgress", isTeacher(server, uid, cid) || wares.isEmpty() ? 0 : opened * 100 / wares.size());
			o.add("coursewares", list);
			return o;
		});
		server.route("course/courseware/{}/frames", call -> {
			call.uid();
			int wid = call.pathInt(0);
			ware(server, wid);
			JsonArray list = new JsonArray();
			for (JsonObject f : frames(server, wid)) {
				JsonObject o = new JsonObject();
				String type = f.get("resourceType").getAsString();
				o.addProperty("resourceType", type);
				o.addProperty("serialNumber", f.get("serialNumber").getAsInt());
				byte[] data = "ZIP".equals(type) ? wareZip(server, wid) : null;
				o.addProperty("size", data != null ? data.length : 0);
				o.addProperty("resourceUrl", fileUrl("ware/" + wid + "/" + str(f, "resource")));
				if (f.has("thumb")) {
					o.addProperty("thumbimgUrl", fileUrl("ware/" + wid + "/" + str(f, "thumb")));
				}
				if (f.has("audio")) {
					o.addProperty("audioUrl", fileUrl("ware/" + wid + "/" + str(f, "audio")));
				}
				list.add(o);
			}
			return list;
		});
		server.route("course/{}/courseware/{}/exercise/list", call -> {
			call.uid();
			JsonObject w = ware(server, call.pathInt(1));
			JsonObject o = new JsonObject();
			o.add("coursewareId", w.get("id"));
			o.add("type", w.get("type"));
			o.add("version", w.get("version"));
			o.add("courseName", course(server, call.pathInt(0)).get("title"));
			JsonArray list = new JsonArray();
			for (JsonObject e : byField(server, "courseware_exercises", "wareId", w.get("id").getAsInt())) {
				list.add(exerciseJson(e));
			}
			o.add("exercises", list);
			return o;
		});
		server.route("course/{}/courseware/{}/exercise/submit", call -> {
			int uid = call.uid();
			int cid = call.pathInt(0);
			JsonObject w = ware(server, call.pathInt(1));
			JsonObject r = new JsonObject();
			r.addProperty("id", server.nextId("courseware_results"));
			r.addProperty("uid", uid);
			r.addProperty("courseId", cid);
			r.add("wareId", w.get("id"));
			r.addProperty("type", call.intParam("type", 0));
			r.addProperty("correct", call.intParam("correct", 0));
			r.addProperty("score", call.intParam("score", 0));
			server.table("courseware_results").add(r);
			return exerResult(server, uid, w);
		});
		server.route("course/{}/courseware/{}/exercise/result", call -> {
			int uid = call.uid();
			JsonObject w = ware(server, call.pathInt(1));
			if (lastResult(server, uid, w.get("id").getAsInt()) == null) {
				throw new ApiException("暂无答题记录");
			}
			return exerResult(server, uid, w);
		});
		server.route("course/{}/courseware/{}/exercise/delete", call -> {
			int uid = call.uid();
			int wid = ware(server, call.pathInt(1)).get("id").getAsInt();
			for (JsonObject r : byField(server, "courseware_results", "wareId", wid)) {
				if (r.get("uid").getAsInt() == uid) {
					server.table("courseware_results").remove(r);
				}
			}
			return null;
		});
		server.route("course/{}/courseware/{}/praise", call -> {
			int uid = call.uid();
			int wid = ware(server, call.pathInt(1)).get("id").getAsInt();
			JsonObject mine = null;
			for (JsonObject p : byField(server, "courseware_praises", "wareId", wid)) {
				if (p.get("uid").getAsInt() == uid) {
					mine = p;
				}
			}
			// 点一次赞，再点取消
			if (mine == null) {
				JsonObject p = new JsonObject();
				p.addProperty("id", server.nextId("courseware_praises"));
				p.addProperty("uid", uid);
				p.addProperty("wareId", wid);
				server.table("courseware_praises").add(p);
			} else {
				server.table("courseware_praises").remove(mine);
			}
			JsonObject o = new JsonObject();
			o.addProperty("praise", mine == null ? 1 : 0);
			o.addProperty("praiseAmount", String.valueOf(byField(server, "courseware_praises", "wareId", wid).size()));
			return o;
		});
		for (final String action : new String[] { "download", "open" }) {
			server.route("trace/course/{}/courseware/{}/" + action, call -> {
				int uid = call.uid();
				int wid = ware(server, call.pathInt(1)).get("id").getAsInt();
				if (!hasTrace(server, uid, wid, action)) {
					JsonObject t = new JsonObject();
					t.addProperty("id", server.nextId("courseware_traces"));
					t.addProperty("uid", uid);
					t.addProperty("courseId", call.pathInt(0));
					t.addProperty("wareId", wid);
					t.addProperty("action", action);
					t.addProperty("device", call.param("device"));
					server.table("courseware_traces").add(t);
				}
				return null;
			});
		}

		// ---------------- 试卷 ----------------
		server.route("course/{}/exam/list", call -> {
			call.uid();
			int cid = call.pathInt(0);
			course(server, cid);
			List<JsonObject> exams = byField(server, "exams", "courseId", cid);
			JsonArray list = new JsonArray();
			for (JsonObject e : exams) {
				JsonObject o = e.deepCopy();
				o.addProperty("size", examFile(e).length);
				o.addProperty("url", fileUrl("exam/" + e.get("id").getAsInt() + "/paper." + str(e, "format")));
				list.add(o);
			}
			JsonObject o = new JsonObject();
			o.addProperty("examinationCount", exams.size());
			o.add("examinations", list);
			return o;
		});
		server.route("trace/course/{}/exam/{}/download", call -> {
			JsonObject t = new JsonObject();
			t.addProperty("id", server.nextId("exam_traces"));
			t.addProperty("uid", call.uid());
			t.addProperty("examId", call.pathInt(1));
			t.addProperty("device", call.param("device"));
			server.table("exam_traces").add(t);
			return null;
		});

		// ---------------- 作业 ----------------
		server.route("course/{}/homework/list", call -> {
			int uid = call.uid();
			int cid = call.pathInt(0);
			course(server, cid);
			List<JsonObject> works = byField(server, "homeworks", "courseId", cid);
			JsonArray list = new JsonArray();
			int finished = 0;
			for (JsonObject h : works) {
				JsonObject o = homeworkJson(server, uid, h);
				finished += o.get("finished").getAsInt();
				list.add(o);
			}
			boolean teacher = isTeacher(server, uid, cid);
			JsonObject o = new JsonObject();
			o.addProperty("courseOpenType", teacher ? 3 : course(server, cid).get("openType").getAsInt());
			o.addProperty("homeworkCount", works.size());
			o.addProperty("homeworkProgress", teacher || works.isEmpty() ? 0 : finished * 100 / works.size());
			o.add("homeworks", list);
			return o;
		});
		server.route("course/{}/homework/{}/exercises", call -> {
			int uid = call.uid();
			return exerciseModel(server, uid, homework(server, call.pathInt(1)));
		});
		server.route("course/{}/homework/{}/{}/answer/info", call -> {
			int uid = call.uid();
			JsonObject h = homework(server, call.pathInt(1));
			if (!isTeacher(server, uid, h.get("courseId").getAsInt())) {
				throw new ApiException("没有权限查看");
			}
			return exerciseModel(server, call.pathInt(2), h);
		});
		server.route("course/homework/submit", call -> {
			int uid = call.uid();
			JsonObject h = homework(server, call.intParam("hwid", 0));
			if (h.get("courseId").getAsInt() != call.intParam("cid", 0)) {
				throw new ApiException("作业不存在");
			}
			JsonObject a = answerOf(server, uid, h.get("id").getAsInt());
			if (a == null) {
				a = new JsonObject();
				a.addProperty("id", server.nextId("homework_answers"));
				a.addProperty("uid", uid);
				a.add("homeworkId", h.get("id"));
				server.table("homework_answers").add(a);
			}
			String answer = call.param("answer");
			a.add("answer", answer == null ? new JsonArray() : BackendServer.GSON.fromJson(answer, JsonArray.class));
			a.addProperty("correct", call.intParam("correct", 0));
			a.addProperty("score", call.intParam("score", 0));
			a.addProperty("answerCount", call.intParam("answerCount", 0));
			a.addProperty("submitTime", TIME.format(new Date()));
			return homeworkResult(server, uid, h);
		});
		server.route("course/{}/homework/{}/result", call -> {
			int uid = call.uid();
			JsonObject h = homework(server, call.pathInt(1));
			if (answerOf(server, uid, h.get("id").getAsInt()) == null) {
				throw new ApiException("还没有提交作业");
			}
			return homeworkResult(server, uid, h);
		});
		server.route("course/{}/homework/{}/answer/users", call -> {
			call.uid();
			int hid = homework(server, call.pathInt(1)).get("id").getAsInt();
			List<JsonObject> users = new ArrayList<JsonObject>();
			for (JsonObject a : byField(server, "homework_answers", "homeworkId", hid)) {
				JsonObject u = server.userBrief(a.get("uid").getAsInt());
				if (u != null) {
					users.add(u);
				}
			}
			// 按页返回名单（每页 10 个）
			int p = Math.max(1, call.intParam("p", 1));
			JsonArray list = new JsonArray();
			for (int i = (p - 1) * 10; i < Math.min(users.size(), p * 10); i++) {
				list.add(users.get(i));
			}
			return list;
		});

		// ---------------- 成员排名 ----------------
		server.route("course/ranking/list", call -> {
			int uid = call.uid();
			int cid = call.intParam("cid", 0);
			JsonObject course = course(server, cid);
			int wareCount = byField(server, "coursewares", "courseId", cid).size();
			List<JsonObject> members = new ArrayList<JsonObject>();
			for (JsonObject s : byField(server, "course_selections", "courseId", cid)) {
				JsonObject u = server.userBrief(s.get("uid").getAsInt());
				if (u == null || isTeacher(server, u.get("id").getAsInt(), cid)) {
					continue;
				}
				int done = s.has("coursewareFinishedCount") ? s.get("coursewareFinishedCount").getAsInt() : 0;
				u.addProperty("progress", wareCount == 0 ? 0 : Math.min(100, done * 100 / wareCount));
				u.addProperty("className", schoolName(server, u.get("id").getAsInt()));
				members.add(u);
			}
			Collections.sort(members, (a, b) -> b.get("progress").getAsInt() - a.get("progress").getAsInt());
			int myRanking = 0;
			for (int i = 0; i < members.size(); i++) {
				members.get(i).addProperty("ranking", i + 1);
				if (members.get(i).get("id").getAsInt() == uid) {
					myRanking = i + 1;
				}
			}
			JsonObject page = Page.of(new ArrayList<Object>(members), call, 10);
			JsonObject o = new JsonObject();
			o.addProperty("myRanking", myRanking);
			o.add("recordCount", page.get("recordCount"));
			o.add("rankings", page.get("pageData"));
			o.addProperty("courseTitle", str(course, "title"));
			return o;
		});
	}

	// ---------------- models ----------------

	private static JsonObject wareJson(BackendServer server, int uid, JsonObject w) {
		int wid = w.get("id").getAsInt();
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "courseId", "title", "unit", "bookcover", "version", "type" }) {
			if (w.has(k)) {
				o.add(k, w.get(k));
			}
		}
		byte[] zip = wareZip(server, wid);
		o.addProperty("size", zip == null ? 0 : zip.length);
		JsonObject last = lastResult(server, uid, wid);
		int total = totalScore(byField(server, "courseware_exercises", "wareId", wid));
		o.addProperty("scoringAverage", last == null || total == 0 ? 0 : last.get("score").getAsInt() * 100 / total);
		List<JsonObject> praises = byField(server, "courseware_praises", "wareId", wid);
		int praised = 0;
		for (JsonObject p : praises) {
			if (p.get("uid").getAsInt() == uid) {
				praised = 1;
			}
		}
		o.addProperty("praise", praised);
		o.addProperty("praiseAmount", String.valueOf(praises.size()));
		return o;
	}

	private static JsonObject exerResult(BackendServer server, int uid, JsonObject w) {
		int wid = w.get("id").getAsInt();
		List<JsonObject> exercises = byField(server, "courseware_exercises", "wareId", wid);
		int total = totalScore(exercises);
		JsonObject last = lastResult(server, uid, wid);
		int max = 0;
		List<Integer> friends = new ArrayList<Integer>();
		for (JsonObject r : byField(server, "courseware_results", "wareId", wid)) {
			max = Math.max(max, r.get("score").getAsInt());
			int other = r.get("uid").getAsInt();
			if (other != uid && !friends.contains(other)) {
				friends.add(other);
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("id", wid);
		o.add("name", w.get("title"));
		o.addProperty("scoringAverage", total == 0 || last == null ? 0 : last.get("score").getAsInt() * 100 / total);
		o.addProperty("maxScoringAverage", total == 0 ? 0 : max * 100 / total);
		o.addProperty("exerciseCount", exercises.size());
		o.addProperty("correctCount", last == null ? 0 : last.get("correct").getAsInt());
		// 前后相邻的、带练习的课件
		List<JsonObject> withExercise = new ArrayList<JsonObject>();
		for (JsonObject x : byField(server, "coursewares", "courseId", w.get("courseId").getAsInt())) {
			int t = x.get("type").getAsInt();
			if (t == 2 || t == 3) {
				withExercise.add(x);
			}
		}
		int at = withExercise.indexOf(w);
		o.addProperty("previousCoursewareId", at > 0 ? withExercise.get(at - 1).get("id").getAsInt() : 0);
		o.addProperty("nextCoursewareId", at >= 0 && at + 1 < withExercise.size() ? withExercise.get(at + 1).get("id").getAsInt() : 0);
		o.add("type", w.get("type"));
		o.add("version", w.get("version"));
		o.add("friends", users(server, friends));
		return o;
	}

	private static JsonObject homeworkJson(BackendServer server, int uid, JsonObject h) {
		JsonObject o = h.deepCopy();
		JsonObject a = answerOf(server, uid, h.get("id").getAsInt());
		o.addProperty("finished", a == null ? 0 : 1);
		o.addProperty("overdue", h.has("endTime") && str(h, "endTime").compareTo(TIME.format(new Date())) < 0 ? 1 : 0);
		List<JsonObject> exercises = byField(server, "homework_exercises", "homeworkId", h.get("id").getAsInt());
		o.addProperty("totalScore", totalScore(exercises));
		int max = 0;
		for (JsonObject x : byField(server, "homework_answers", "homeworkId", h.get("id").getAsInt())) {
			max = Math.max(max, x.get("score").getAsInt());
		}
		o.addProperty("maxScore", max);
		o.add("answer", a == null ? new JsonArray() : a.get("answer"));
		return o;
	}

	private static JsonObject exerciseModel(BackendServer server, int uid, JsonObject h) {
		JsonArray list = new JsonArray();
		for (JsonObject e : byField(server, "homework_exercises", "homeworkId", h.get("id").getAsInt())) {
			JsonObject x = exerciseJson(e);
			x.add("homeworkId", h.get("id"));
			x.add("originalId", e.get("id"));
			list.add(x);
		}
		JsonObject o = new JsonObject();
		o.add("exercises", list);
		o.add("homework", homeworkJson(server, uid, h));
		return o;
	}

	private static JsonObject homeworkResult(BackendServer server, int uid, JsonObject h) {
		int hid = h.get("id").getAsInt();
		JsonObject a = answerOf(server, uid, hid);
		List<JsonObject> exercises = byField(server, "homework_exercises", "homeworkId", hid);
		int total = totalScore(exercises);
		JsonObject w = homeworkJson(server, uid, h);
		List<JsonObject> works = byField(server, "homeworks", "courseId", h.get("courseId").getAsInt());
		int at = works.indexOf(h);
		List<Integer> friends = new ArrayList<Integer>();
		for (JsonObject x : byField(server, "homework_answers", "homeworkId", hid)) {
			if (x.get("uid").getAsInt() != uid) {
				friends.add(x.get("uid").getAsInt());
			}
		}
		int score = a.get("score").getAsInt();
		int answered = a.get("answerCount").getAsInt();
		JsonObject o = new JsonObject();
		o.addProperty("id", hid);
		o.add("courseId", h.get("courseId"));
		o.addProperty("answerCount", answered);
		o.add("correctCount", a.get("correct"));
		o.addProperty("exerciseCount", exercises.size());
		o.addProperty("finished", 1);
		o.addProperty("finishedAverage", exercises.isEmpty() ? 0 : answered * 100 / exercises.size());
		o.addProperty("scoringAverage", total == 0 ? 0 : score * 100 / total);
		o.add("maxScore", w.get("maxScore"));
		o.addProperty("realScore", score);
		o.addProperty("score", score);
		o.addProperty("totalScore", total);
		o.add("overdue", w.get("overdue"));
		o.add("type", h.get("type"));
		o.add("startTime", h.get("startTime"));
		o.add("endTime", h.get("endTime"));
		o.add("submitTime", a.get("submitTime"));
		o.addProperty("previousHomeworkId", at > 0 ? works.get(at - 1).get("id").getAsInt() : 0);
		o.addProperty("nextHomeworkId", at >= 0 && at + 1 < works.size() ? works.get(at + 1).get("id").getAsInt() : 0);
		o.add("friends", users(server, friends));
		return o;
	}

	/** the question as the app's Exercise/Exer reads it; images are served from the file server */
	private static JsonObject exerciseJson(JsonObject e) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "title", "type", "score", "explanation", "addition", "answer" }) {
			if (e.has(k)) {
				o.add(k, e.get(k).deepCopy());
			}
		}
		return o;
	}

	// ---------------- lookups ----------------

	private static JsonObject course(BackendServer server, int id) {
		JsonObject c = server.find("courses", id);
		if (c == null) {
			throw new ApiException("课程不存在");
		}
		return c;
	}

	private static JsonObject ware(BackendServer server, int id) {
		JsonObject w = server.find("coursewares", id);
		if (w == null) {
			throw new ApiException("课件不存在");
		}
		return w;
	}

	private static JsonObject homework(BackendServer server, int id) {
		JsonObject h = server.find("homeworks", id);
		if (h == null) {
			throw new ApiException("作业不存在");
		}
		return h;
	}

	private static boolean isTeacher(BackendServer server, int uid, int cid) {
		JsonObject c = server.find("courses", cid);
		if (c != null && c.has("teacherIds")) {
			for (JsonElement t : c.getAsJsonArray("teacherIds")) {
				if (t.getAsInt() == uid) {
					return true;
				}
			}
		}
		return false;
	}

	private static String schoolName(BackendServer server, int uid) {
		for (JsonObject s : rows(server, "schools")) {
			for (JsonElement u : s.getAsJsonArray("userIds")) {
				if (u.getAsInt() == uid) {
					return str(s, "name");
				}
			}
		}
		return "";
	}

	private static JsonObject answerOf(BackendServer server, int uid, int hid) {
		for (JsonObject a : byField(server, "homework_answers", "homeworkId", hid)) {
			if (a.get("uid").getAsInt() == uid) {
				return a;
			}
		}
		return null;
	}

	private static JsonObject lastResult(BackendServer server, int uid, int wid) {
		JsonObject last = null;
		for (JsonObject r : byField(server, "courseware_results", "wareId", wid)) {
			if (r.get("uid").getAsInt() == uid) {
				last = r;
			}
		}
		return last;
	}

	private static boolean hasTrace(BackendServer server, int uid, int wid, String action) {
		for (JsonObject t : byField(server, "courseware_traces", "wareId", wid)) {
			if (t.get("uid").getAsInt() == uid && action.equals(str(t, "action"))) {
				return true;
			}
		}
		return false;
	}

	private static List<JsonObject> frames(BackendServer server, int wid) {
		List<JsonObject> list = byField(server, "courseware_frames", "wareId", wid);
		Collections.sort(list, (a, b) -> a.get("serialNumber").getAsInt() - b.get("serialNumber").getAsInt());
		return list;
	}

	private static int totalScore(List<JsonObject> exercises) {
		int total = 0;
		for (JsonObject e : exercises) {
			total += e.has("score") ? e.get("score").getAsInt() : 0;
		}
		return total;
	}

	private static JsonArray users(BackendServer server, List<Integer> ids) {
		JsonArray list = new JsonArray();
		for (int id : ids) {
			JsonObject u = server.userBrief(id);
			if (u != null) {
				list.add(u);
			}
		}
		return list;
	}

	private static List<JsonObject> rows(BackendServer server, String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : server.table(table)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private static List<JsonObject> byField(BackendServer server, String table, String field, int value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : rows(server, table)) {
			if (o.has(field) && o.get(field).getAsInt() == value) {
				list.add(o);
			}
		}
		return list;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}

	// ---------------- files ----------------

	private static synchronized void startFiles(final BackendServer server) {
		if (files != null) {
			return;
		}
		try {
			files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException("backend: cannot listen on 127.0.0.1", e);
		}
		files.createContext("/files/", ex -> serveFile(server, ex));
		files.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-files");
			t.setDaemon(true);
			return t;
		}));
		files.start();
		fileBase = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/";
	}

	private static String fileUrl(String path) {
		return fileBase + path;
	}

	private static final Pattern WARE_FILE = Pattern.compile("/files/ware/(\\d+)/([^/]+)");
	private static final Pattern EXAM_FILE = Pattern.compile("/files/exam/(\\d+)/[^/]+");
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private static void serveFile(BackendServer server, HttpExchange ex) throws IOException {
		byte[] data = null;
		String path = ex.getRequestURI().getPath();
		synchronized (server) {
			Matcher m = WARE_FILE.matcher(path);
			if (m.matches()) {
				data = wareFile(server, Integer.parseInt(m.group(1)), m.group(2));
			}
			m = EXAM_FILE.matcher(path);
			if (m.matches()) {
				JsonObject e = server.find("exams", Integer.parseInt(m.group(1)));
				data = e == null ? null : examFile(e);
			}
		}
		OutputStream out;
		if (data == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		// Range: bytes=from-to（to 可省略；Downloader 传的 to 是文件长度本身）
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher r = range == null ? null : RANGE.matcher(range.trim());
		if (r != null && r.matches()) {
			int from = Integer.parseInt(r.group(1));
			int to = r.group(2).length() == 0 ? data.length - 1 : Math.min(Integer.parseInt(r.group(2)), data.length - 1);
			if (from >= data.length || from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
			ex.sendResponseHeaders(206, to - from + 1);
			out = ex.getResponseBody();
			out.write(data, from, to - from + 1);
		} else {
			ex.sendResponseHeaders(200, data.length);
			out = ex.getResponseBody();
			out.write(data);
		}
		out.close();
	}

	/** a file of a courseware: the zip of its frame images, one image, or its audio */
	private static byte[] wareFile(BackendServer server, int wid, String name) {
		for (JsonObject f : frames(server, wid)) {
			if ("ZIP".equals(str(f, "resourceType")) && name.equals(str(f, "resource"))) {
				return wareZip(server, wid);
			}
			if (name.equals(str(f, "audio"))) {
				return audio(wid, f.get("serialNumber").getAsInt());
			}
			if (name.equals(str(f, "resource")) || name.equals(str(f, "thumb"))) {
				return image(wid * 31 + f.get("serialNumber").getAsInt(), name.equals(str(f, "thumb")) ? 16 : 64);
			}
		}
		return null;
	}

	/** the zip a courseware's frame images and thumbnails travel in, made from its frame rows */
	private static byte[] wareZip(BackendServer server, int wid) {
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		boolean zipped = false;
		for (JsonObject f : frames(server, wid)) {
			String type = str(f, "resourceType");
			if ("ZIP".equals(type)) {
				zipped = true;
				continue;
			}
			if (type.contains("MP4")) {
				continue;
			}
			int seed = wid * 31 + f.get("serialNumber").getAsInt();
			entries.put(str(f, "resource"), image(seed, 64));
			if (f.has("thumb")) {
				entries.put(str(f, "thumb"), image(seed, 16));
			}
		}
		if (!zipped) {
			return null;
		}
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(buf);
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				ZipEntry entry = new ZipEntry(e.getKey());
				entry.setTime(0L);
				zip.putNextEntry(entry);
				zip.write(e.getValue());
				zip.closeEntry();
			}
			zip.close();
			return buf.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** a small one-colour JPEG; the colour follows the frame so pages tell apart */
	private static byte[] image(int seed, int size) {
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((seed % 12) / 12f, 0.5f, 0.9f);
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			ImageIO.write(img, "jpg", buf);
			return buf.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** a short silent WAV-format clip standing for the frame's audio */
	private static byte[] audio(int wid, int serial) {
		int samples = 800;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		writeAscii(buf, "RIFF");
		writeInt(buf, 36 + samples);
		writeAscii(buf, "WAVEfmt ");
		writeInt(buf, 16);
		buf.write(1); buf.write(0);           // PCM
		buf.write(1); buf.write(0);           // mono
		writeInt(buf, 8000);
		writeInt(buf, 8000);
		buf.write(1); buf.write(0);           // block align
		buf.write(8); buf.write(0);           // bits
		writeAscii(buf, "data");
		writeInt(buf, samples);
		for (int i = 0; i < samples; i++) {
			buf.write(128);
		}
		return buf.toByteArray();
	}

	/** an exam paper: a one-page PDF carrying its title */
	private static byte[] examFile(JsonObject exam) {
		String text = "Exam " + exam.get("id").getAsInt();
		String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
		String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
				+ "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
				+ "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R"
				+ "/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
				+ "4 0 obj<</Length " + content.length() + ">>stream\n" + content + "\nendstream endobj\n"
				+ "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
		return pdf.getBytes(StandardCharsets.ISO_8859_1);
	}

	private static void writeAscii(ByteArrayOutputStream buf, String s) {
		byte[] b = s.getBytes(StandardCharsets.US_ASCII);
		buf.write(b, 0, b.length);
	}

	private static void writeInt(ByteArrayOutputStream buf, int v) {
		buf.write(v & 0xff);
		buf.write((v >> 8) & 0xff);
		buf.write((v >> 16) & 0xff);
		buf.write((v >> 24) & 0xff);
	}
}
