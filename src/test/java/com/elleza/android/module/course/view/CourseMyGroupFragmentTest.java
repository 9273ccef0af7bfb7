/*
 * Tests the course screens that depend on selected courses: the home page's second-tab fragment,
 * its search screen, a course detail that adds a course, and another user's course list.
 * CourseTestSupport gives the expected ids from the backend through selected and restores the
 * backend after each test, since adding a course changes it. Screens load in the background, so
 * results are awaited with waitFor; listIn and adapter from TestBackend find a screen's ListView
 * and its adapter.
 */
package com.elleza.android.module.course.view;

import static com.elleza.android.module.course.view.CourseTestSupport.ids;
import static com.elleza.android.TestBackend.adapter;
import static com.elleza.android.TestBackend.listIn;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.widegt.Titlebar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * My courses (CourseMyGroupFragment, the second home tab) with its search
 * (CourseSearchResultActivity_), and a friend's courses (UserCourseActivity_).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseMyGroupFragmentTest {

	private CourseTestSupport support;

	@Before
	public void setUp() {
		support = new CourseTestSupport();
	}

	@After
	public void tearDown() {
		support.restore();
	}

	/**
	 * The fragment is looked up by its tag home_tab_1 in the home page's fragment manager.
	 */
	private static CourseMyGroupFragment myCourses(HomePageBaseActivity home) {
		return (CourseMyGroupFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_1");
	}

	@Test
	public void myCoursesShowProgressAndUpdatesAndOpenTheCourseGroup() throws Exception {
		HomePageBaseActivity home = Robolectric
				.buildActivity(HomePageBaseActivity.class, new Intent().putExtra("tabIndex", 1)).setup().get();
		CourseMyGroupFragment fragment = myCourses(home);
		List<Integer> mine = support.selected(2);
		// The fragment's course order must equal the backend's list exactly, not just hold the
		// same ids.
		waitFor(() -> ids(fragment.courses).equals(mine));
		// course 1 has new courseware and homework
		waitFor(() -> fragment.updateCourses.containsKey(1));

		// The row is built straight from the adapter; for course 1 the labels show 作业(1/3) and
		// 课件(8) from the seeded homework and courseware.
		int row = mine.indexOf(1);
		View view = fragment.adapter.getView(row, null, (ViewGroup) fragment.getView());
		assertEquals("作业(1/3)", ((TextView) view.findViewById(R.id.progress_assigment_tv)).getText().toString());
		assertEquals("课件(8)", ((TextView) view.findViewById(R.id.progress_courseware_tv)).getText().toString());

		// the homework label opens the course group on its homework page
		view.findViewById(R.id.progress_assigment_tv).performClick();
		// The group screen is started for a result, so it is read with
		// getNextStartedActivityForResult; the course travels as JSON in the CourseModel extra.
		Intent group = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(NewMyGroupMainActivity_.class.getName(), group.getComponent().getClassName());
		assertEquals(2, group.getIntExtra("ExtraWhatSee", 0));
		assertEquals(1, new Gson().fromJson(group.getStringExtra("CourseModel"), CourseModel.class).getId());
		// Opening the course removes its entry from updateCourses.
		assertFalse(fragment.updateCourses.containsKey(1));
	}

	@Test
	public void myCoursesTabOpenedAfterACourseWasAddedListsIt() throws Exception {
		// the home page opens on 首页; 课程 is first tapped after the add
		org.robolectric.android.controller.ActivityController<HomePageBaseActivity> controller = Robolectric
				.buildActivity(HomePageBaseActivity.class, new Intent()).setup();
		// The home page is paused while the detail screen adds a course, and the add must show up
		// after it resumes.
		controller.pause();

		// the course detail adds course 3
		CourseTeamActivity detail = Robolectric.buildActivity(CourseTeamActivity.class,
				new Intent().putExtra("courseId", 3)).setup().get();
		// loaded: the add button shows (selected is 0 before the load too)
		waitFor(() -> detail.rightBtn.getVisibility() == View.VISIBLE && detail.selected == 0);
		// rightBtn adds the course; the test then waits for selected to turn 1 once the server has
		// answered.
		detail.rightBtn.performClick();
		waitFor(() -> detail.selected == 1);

		// The course tab is first shown after resuming, so the fragment's first load already
		// includes course 3.
		controller.resume();
		((ViewGroup) controller.get().findViewById(R.id.homepage_tabs)).getChildAt(1).performClick();
		// Idling the main looper runs the pending tab change so myCourses can find the fragment.
		ShadowLooper.idleMainLooper();
		CourseMyGroupFragment fragment = myCourses(controller.get());
		waitFor(() -> ids(fragment.courses).contains(3));
		assertEquals(support.selected(2), ids(fragment.courses));
	}

	@Test
	public void searchFindsAmongMyCourses() throws Exception {
		HomePageBaseActivity home = Robolectric
				.buildActivity(HomePageBaseActivity.class, new Intent().putExtra("tabIndex", 1)).setup().get();
		CourseMyGroupFragment fragment = myCourses(home);
		// searchBar can still be null right after setup, so the test waits for it before typing.
		waitFor(() -> fragment.searchBar != null);
		((EditText) fragment.searchBar.findViewById(R.id.et_keyword)).setText("古诗");
		fragment.searchBar.findViewById(R.id.btn_search).performClick();
		Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals("古诗", intent.getStringExtra("extra_keyword"));

		CourseSearchResultActivity_ result = Robolectric.buildActivity(CourseSearchResultActivity_.class, intent)
				.setup().get();
		// The count text and the single-row list are awaited separately because they fill
		// asynchronously.
		waitFor(() -> "共有1个搜索结果".equals(result.resultCountView.getText().toString()));
		ListView list = listIn(result.findViewById(R.id.content_fl));
		waitFor(() -> adapter(list) != null && adapter(list).getCount() == 1);
		assertEquals(1, ((CourseModel) adapter(list).getItem(0)).getId());
	}

	@Test
	public void friendsCoursesListAndOpenTheirDetail() throws Exception {
		// userId 3 opens that user's course list, titled 他的课程.
		UserCourseActivity_ activity = Robolectric
				.buildActivity(UserCourseActivity_.class, new Intent().putExtra("userId", 3)).setup().get();
		assertEquals("他的课程", ((Titlebar) activity.findViewById(R.id.bar)).getTitleName());
		List<Integer> theirs = support.selected(3);
		ListView list = listIn(activity.findViewById(R.id.content_fl));
		waitFor(() -> adapter(list) != null && listed(adapter(list)).equals(theirs));
		// Pins the expected seeded list, so the equality above cannot pass on two empty lists.
		assertEquals(Arrays.asList(5, 3, 2), theirs);

		// Tapping the first row, course 5, starts CourseTeamActivity with courseId 5.
		adapter(list).getView(0, null, list).performClick();
		Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(CourseTeamActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(5, detail.getIntExtra("courseId", 0));
	}

	/**
	 * Maps each adapter item to its course id in adapter order, so the list's order can be
	 * compared with the backend's.
	 */
	private static List<Integer> listed(ListAdapter adapter) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ids.add(((CourseModel) adapter.getItem(i)).getId());
		}
		return ids;
	}
}
