/*
 * Checks which screen a tap on course 1's first homework opens, depending on the role that is
 * logged in. tapFirstHomework, shared by both tests, loads the user's courses and opens the group
 * page. It then switches to the homework tab, waits for the homework rows and clicks the first
 * item. Finally it returns the intent the page started. A student gets WorkMainAcivity with the
 * work, course and name, and a teacher gets HomeworkUsersActivity with the homework, course and
 * type.
 */
package com.elleza.android.module.mygroup.view;

import static com.elleza.android.module.mygroup.CourseGroupPageTest.find;
import static com.elleza.android.module.mygroup.CourseGroupPageTest.open;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.work.view.WorkMainAcivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The homework tab of course 1: a student's tap opens the answering screen, the teacher's tap the
 * list of students who answered.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListTest {

	@Test
	public void studentOpensTheHomeworkToAnswerIt() throws Exception {
		// The login has to come first, because the course list and the page depend on who is
		// logged in.
		TestBackend.login();
		Intent open = tapFirstHomework();
		assertEquals(WorkMainAcivity.class.getName(), open.getComponent().getClassName());
		// Default 0 in these reads means a missing extra fails the check.
		assertEquals(1, open.getIntExtra("workId", 0));
		assertEquals(1, open.getIntExtra("courseId", 0));
		assertEquals("第一章作业", open.getStringExtra("workName"));
	}

	@Test
	public void teacherOpensWhoAnsweredTheHomework() throws Exception {
		TestBackend.loginTeacher();
		Intent open = tapFirstHomework();
		assertEquals(HomeworkUsersActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("homeworkuser_hwid", 0));
		assertEquals(1, open.getIntExtra("homeworkuser_cid", 0));
		// Default -1 here, so a missing extra cannot pass as the expected 0.
		assertEquals(0, open.getIntExtra("homeworkuser_hwt", -1));
	}

	private static Intent tapFirstHomework() throws Exception {
		// Must run after the login so the page finds course 1 among the user's courses and stays
		// open.
		CourseServiceImpl.getInstance().getMyCourses();
		NewMyGroupMainActivity_ page = open(1);
		((TextView) page.findViewById(R.id.mygroup_mainpage_tab_assigment)).performClick();
		waitFor(() -> find(page.getWindow().getDecorView(), Homework.class) != null);
		// Index 1 of the fragment manager's fragments is the homework tab.
		HomeworkListFragment tab = (HomeworkListFragment) page.getSupportFragmentManager().getFragments().get(1);
		// The list view sits inside the tab's pull-to-refresh wrapper.
		ListView list = tab.listView3.getRefreshableView();
		// row 0 is the list's header
		list.performItemClick(null, 1, 0);
		// Returns null if the tap started no activity, and the caller's first assert then fails.
		return Shadows.shadowOf(page).getNextStartedActivity();
	}
}
