/*
 * Drives the task screen under Robolectric against the in-process backend that TestBackend.login
 * prepares. Before each test it seeds two homeworks for course 4, one still open and one long
 * past, and after each test it removes them. The first test waits for the fragment's adapter to
 * fill, renders single rows through the adapter and checks their texts and which of the overdue
 * label and the days-left block shows. It then clicks the open task and reads the intent this
 * starts. The second test recreates the activity and checks that each fragment container still
 * holds exactly one child.
 */
package com.elleza.android.module.task;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.module.news.service.model.Schedule;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** My homework tasks: course, homework, chapter, dates, days left or overdue; a tap opens the course group. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

	/**
	 * Shared by setUp, the homework helper and tearDown; open and late are kept as fields so
	 * tearDown removes exactly the rows setUp added.
	 */
	private BackendServer server;
	private JsonObject open;
	private JsonObject late;

	/**
	 * Adds one row to the backend's homeworks table for course 4, with a fresh id from nextId and
	 * fixed type 0 and version 1, and returns the same object so it can be removed again.
	 */
	private JsonObject homework(String title, String start, String end, int unit) {
		JsonObject h = new JsonObject();
		h.addProperty("id", server.nextId("homeworks"));
		h.addProperty("courseId", 4);
		h.addProperty("title", title);
		h.addProperty("describe", "");
		h.addProperty("startTime", start);
		h.addProperty("endTime", end);
		h.addProperty("type", 0);
		h.addProperty("unit", unit);
		h.addProperty("version", 1);
		server.table("homeworks").add(h);
		return h;
	}

	@Before
	public void setUp() {
		// Login has to come first, because homework() calls nextId and table on the server it
		// returns.
		server = TestBackend.login();
		// the student 李明 takes course 4 (Java程序设计)
		open = homework("任务测试作业", "2026-01-01 08:00", "2099-12-31 23:59", 3);
		// Its end in 2020 is already past, so this row must render as overdue.
		late = homework("过期测试作业", "2020-01-01 08:00", "2020-01-31 23:59", 5);
	}

	@After
	public void tearDown() {
		// Removing both rows keeps other tests that share the backend from seeing them in their
		// task lists.
		server.table("homeworks").remove(open);
		server.table("homeworks").remove(late);
	}

	/**
	 * Finds a row by homework title rather than by index, since the list also holds the backend's
	 * own tasks; a null convertView makes getView build a fresh row, and a missing title fails
	 * with that title in the message.
	 */
	private static View row(ScheduleAdapter adapter, ListView list, String homework) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (homework.equals(adapter.getItem(i).getHomeworkTitle())) {
				return adapter.getView(i, null, list);
			}
		}
		throw new AssertionError("no task " + homework);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPendingHomeworkAndOpensTheCourseGroupOnTap() throws Exception {
		TaskListActivity_ activity = Robolectric.buildActivity(TaskListActivity_.class).setup().get();
		assertEquals("任务", activity.titlebar.getTitleName());
		TaskListFragment fragment = (TaskListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_frag);
		assertNotNull(fragment);
		// The adapter fills from the backend asynchronously, so the test polls until it holds at
		// least one task.
		waitFor(() -> fragment.adapter.getCount() != 0);
		// getRefreshableView yields the ListView inside the pull-to-refresh wrapper; it serves as
		// parent for getView and as target of the click below.
		ListView list = fragment.listView.listView.getRefreshableView();

		View pending = row(fragment.adapter, list, "任务测试作业");
		assertEquals("课程: Java程序设计", text(pending, R.id.course_name_tv));
		assertEquals("作业: 任务测试作业", text(pending, R.id.homework_name_tv));
		assertEquals("第3章", text(pending, R.id.chapter_text));
		assertEquals("起止时间: 2026-01-01 08:00-2099-12-31 23:59", text(pending, R.id.deadline_time_tv));
		assertEquals(View.GONE, pending.findViewById(R.id.overdue_tv).getVisibility());
		assertEquals(View.VISIBLE, pending.findViewById(R.id.deadline_tip_ll).getVisibility());
		// Only a lower bound is checked: the end is in 2099, so the exact number of days left
		// depends on the day the test runs.
		assertTrue(Integer.parseInt(text(pending, R.id.left_day_tv)) > 365);

		View overdue = row(fragment.adapter, list, "过期测试作业");
		assertEquals(View.VISIBLE, overdue.findViewById(R.id.overdue_tv).getVisibility());
		assertEquals(View.GONE, overdue.findViewById(R.id.deadline_tip_ll).getVisibility());

		// the list's own header sits before the first task
		int position = -1;
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			Schedule s = fragment.adapter.getItem(i);
			if ("任务测试作业".equals(s.getHomeworkTitle())) {
				// Shifts past the header: a task at adapter index 0 sits at list position 1.
				position = i + 1;
			}
		}
		// Clicking through the ListView goes through its item-click listener, so the header offset
		// in position is exercised as a real tap would.
		list.performItemClick(pending, position, 0);
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		// The tap must open the group screen for the task's course 4, with ExtraWhatSee set to 2.
		assertEquals(NewMyGroupMainActivity_.class.getName(), started.getComponent().getClassName());
		assertEquals(4, started.getIntExtra("courseId", 0));
		assertEquals(2, started.getIntExtra("ExtraWhatSee", 0));
	}

	@Test
	public void recreatedScreenKeepsOneTaskList() throws Exception {
		ActivityController<TaskListActivity_> controller = Robolectric.buildActivity(TaskListActivity_.class).setup();
		// recreate destroys the activity and builds a new one from its saved state; idling the
		// looper runs the work posted meanwhile.
		controller.recreate();
		ShadowLooper.idleMainLooper();
		TaskListActivity_ activity = controller.get();
		// A fragment restored from saved state and added once more on creation would leave two
		// children here, so a count of 1 shows the list was not duplicated.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.list_frag)).getChildCount());
		TaskListFragment fragment = (TaskListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_frag);
		// The same check one level down, on the fragment's own list container.
		assertEquals(1, ((ViewGroup) fragment.getView().findViewById(R.id.listfrag)).getChildCount());
	}
}
