/*
 * Gives each course test a logged-in backend and undoes its table changes. The constructor
 * deep-copies four course tables. restore() empties the live arrays in place, refills them from
 * the copies and reloads the user's courses. selected() and ids() turn table rows or models into
 * id lists for assertions.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.TestBackend;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the course tests: the server with the seeded student 李明 (id 2) logged in, and putting
 * back the course tables a test changed (the server lives for the whole run).
 */
final class CourseTestSupport {

	/**
	 * The order matters: restore pairs TABLES[i] with saved.get(i).
	 */
	static final String[] TABLES = { "course_selections", "course_comments", "course_updates", "course_shares" };

	final BackendServer server;
	private final List<JsonArray> saved = new ArrayList<JsonArray>();

	CourseTestSupport() {
		server = TestBackend.login();
		synchronized (server) {
			for (String t : TABLES) {
				// deepCopy, so later edits to the rows do not change the snapshot.
				saved.add(server.table(t).deepCopy());
			}
		}
	}

	/**
	 * Puts the course tables back as they were when the test started, and has the app reload the
	 * user's selected courses (CourseServiceImpl keeps them across tests).
	 */
	void restore() {
		synchronized (server) {
			for (int i = 0; i < TABLES.length; i++) {
				JsonArray table = server.table(TABLES[i]);
				// The array returned by table() is emptied and refilled in place, not replaced, so
				// the server keeps the same object.
				while (table.size() > 0) {
					table.remove(0);
				}
				table.addAll(saved.get(i));
			}
		}
		CourseServiceImpl.getInstance().getMyCourses();
	}

	/** ids of the courses the user has selected, latest added first */
	List<Integer> selected(int uid) {
		List<Integer> ids = new ArrayList<Integer>();
		synchronized (server) {
			for (JsonElement e : server.table("course_selections")) {
				JsonObject s = e.getAsJsonObject();
				if (s.get("uid").getAsInt() == uid) {
					// Inserting at 0 reverses table order, so for rows [1, 4] the result is [4,
					// 1].
					ids.add(0, s.get("courseId").getAsInt());
				}
			}
		}
		return ids;
	}

	/**
	 * Maps each model to its getId() value, keeping the list's order.
	 */
	static List<Integer> ids(List<? extends com.elleza.android.module.course.service.model.CourseModel> courses) {
		List<Integer> ids = new ArrayList<Integer>();
		for (com.elleza.android.module.course.service.model.CourseModel c : courses) {
			ids.add(c.getId());
		}
		return ids;
	}
}
