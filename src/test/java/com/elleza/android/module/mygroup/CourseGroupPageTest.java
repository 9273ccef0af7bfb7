/*
 * Logs in the seeded student, loads the user's courses and opens NewMyGroupMainActivity_ for
 * course 1. Each tab's content is then checked by searching the window's view tree for a list
 * whose adapter holds rows of the expected model type. titles stays empty until a tab's data
 * arrives, so the tests poll it with waitFor until the expected count and then compare the
 * contents. The members expected on the member tab are built from the server's course_selections
 * and users tables. The public static helpers open, list, titles and find are also used by the
 * exam and homework tests.
 */
package com.elleza.android.module.mygroup;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.mygroup.service.model.MemberRankModel;
import com.elleza.android.widegt.Titlebar;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The course group page (NewMyGroupMainActivity_) of course 1 for the seeded student 李明 (id 2):
 * its tabs load the coursewares, homeworks, exams and the member ranking from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseGroupPageTest {

	private BackendServer server;

	@Before
	public void setUp() {
		// Logs in before each test and keeps the returned server for reading its tables.
		server = TestBackend.login();
		// the page closes itself unless the course is among the user's selected courses
		CourseServiceImpl.getInstance().getMyCourses();
	}

	@Test
	public void tabsShowTheCoursewaresHomeworksExamsAndMembersOfTheCourse() throws Exception {
		NewMyGroupMainActivity_ activity = open(1);
		// Stays open only because setUp's getMyCourses loaded course 1 as one of the user's
		// courses.
		assertTrue(!activity.isFinishing());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mygroup_course_vp);
		// The pager holds five pages.
		assertEquals(5, pager.getAdapter().getCount());

		// The first tab shows coursewares. The wait ends once the courseware list has three rows.
		waitFor(() -> titles(activity, CourseWare.class).size() == 3);
		// assertEquals on lists compares element by element, so the order of the rows is part of
		// the check.
		assertEquals(list("静夜思", "春晓", "登鹳雀楼练习"), titles(activity, CourseWare.class));

		((TextView) activity.findViewById(R.id.mygroup_mainpage_tab_assigment)).performClick();
		waitFor(() -> titles(activity, Homework.class).size() == 2);
		assertEquals(list("第一章作业", "读后感"), titles(activity, Homework.class));

		((TextView) activity.findViewById(R.id.mygroup_mainpage_tab_exam)).performClick();
		waitFor(() -> titles(activity, Exam.class).size() == 2);
		assertEquals(list("期中测验", "期末考试"), titles(activity, Exam.class));

		((TextView) activity.findViewById(R.id.mygroup_mainpage_tab_menber)).performClick();
		// the course's students (not its teacher 张老师), from the server's selections
		List<String> members = new ArrayList<String>();
		// Expected members are every user with a selection of course 1, except the teacher.
		for (JsonElement e : server.table("course_selections")) {
			int uid = e.getAsJsonObject().get("uid").getAsInt();
			if (e.getAsJsonObject().get("courseId").getAsInt() == 1 && uid != TestBackend.TEACHER_ID) {
				members.add(server.user(uid).get("name").getAsString());
			}
		}
		// The counts must match first. containsAll then checks the names without depending on the
		// ranking order.
		waitFor(() -> titles(activity, MemberRankModel.class).size() == members.size());
		assertTrue(titles(activity, MemberRankModel.class).containsAll(members));
		assertTrue(members.contains("李明"));
		// a student sees his own rank above the list
		TextView myRank = (TextView) activity.findViewById(R.id.myrank_tv);
		// The rank text must be a positive whole number with no leading zero, for example "3" but
		// not "0" or "03".
		waitFor(() -> myRank.getText().toString().matches("[1-9][0-9]*"));
		// The member tab is page index 4 of the pager.
		assertEquals(4, pager.getCurrentItem());
	}

	@Test
	public void backAndChapterButtonsTakeTheirOwnTaps() throws Exception {
		NewMyGroupMainActivity_ activity = open(1);
		// Waits for the first tab's data before tapping the title bar.
		waitFor(() -> titles(activity, CourseWare.class).size() == 3);
		Titlebar bar = (Titlebar) activity.findViewById(R.id.bar);
		View back = bar.findViewById(R.id.back);
		View chapter = bar.findViewById(R.id.txtBtn);
		// 章节 lies clear of the back button
		assertTrue(chapter.getLeft() >= back.getRight());
		// The tap goes through the title bar's dispatchTouchEvent, so the bar's own touch handling
		// decides which child receives it.
		tapAt(bar, chapter);
		assertTrue(activity.unitPopup.isShowing());
		// Dismissed so the popup does not stay over the bar for the back tap.
		activity.unitPopup.dismiss();
		tapAt(bar, back);
		assertTrue(activity.isFinishing());
	}

	/** a finger down and up on the middle of the view, as the title bar hands it on */
	private static void tapAt(ViewGroup parent, View view) {
		// getLeft, getRight, getTop and getBottom are relative to the parent, so the centre is in
		// the parent's coordinates. For example, left 40 and right 120 give x = 80.
		float x = (view.getLeft() + view.getRight()) / 2f;
		float y = (view.getTop() + view.getBottom()) / 2f;
		// A down at time 0 and an up at time 10 ms at the same point, with no meta state, make a
		// plain tap.
		parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// Runs whatever the click posted before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	// ---- helpers ----

	public static NewMyGroupMainActivity_ open(int courseId) {
		// The page reads the course from the "courseId" extra.
		Intent intent = new Intent().putExtra("courseId", courseId);
		return Robolectric.buildActivity(NewMyGroupMainActivity_.class, intent).setup().get();
	}

	public static List<String> list(String... s) {
		// Returns a new ArrayList the caller may change.
		List<String> l = new ArrayList<String>();
		for (String x : s) {
			l.add(x);
		}
		return l;
	}

	/** the titles (or names) of the rows of the first list on the page whose items are of the type */
	public static List<String> titles(NewMyGroupMainActivity_ activity, Class<?> type) {
		List<String> out = new ArrayList<String>();
		// Searches from the decor view, so any list in the window can match, including one on a
		// pager page not in front.
		ListAdapter a = find(activity.getWindow().getDecorView(), type);
		if (a != null) {
			// Only the four model types are read. Rows of any other type add nothing.
			for (int i = 0; i < a.getCount(); i++) {
				Object o = a.getItem(i);
				if (o instanceof CourseWare) {
					out.add(((CourseWare) o).getTitle());
				} else if (o instanceof Homework) {
					out.add(((Homework) o).getTitle());
				} else if (o instanceof Exam) {
					out.add(((Exam) o).getTitle());
				} else if (o instanceof MemberRankModel) {
					out.add(((MemberRankModel) o).getName());
				}
			}
		}
		return out;
	}

	public static ListAdapter find(View v, Class<?> type) {
		if (v instanceof ListView) {
			ListAdapter a = TestBackend.adapter((ListView) v);
			// Only a non-empty adapter whose first item has the type matches. An empty list cannot
			// be recognised, so this stays null until data arrives.
			if (a != null && a.getCount() > 0 && type.isInstance(a.getItem(0))) {
				return a;
			}
		}
		// Depth-first over the children in order, and the first match wins.
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListAdapter a = find(g.getChildAt(i), type);
				if (a != null) {
					return a;
				}
			}
		}
		return null;
	}
}
