/*
 * Drives the first home tab and the special-topic screens under Robolectric against the shared
 * test backend. Each test builds HomePageBaseActivity or CourseSpecialTopicMainActivity and polls
 * with waitFor until the asynchronously loaded data reaches the views. It then clicks banners,
 * entries and rows and checks the Intent the activity queued. An Intent captured on one screen is
 * passed to Robolectric.buildActivity to start the next, so a test follows the path a user takes.
 * CourseTestSupport logs in and snapshots the course tables before each test and restores them
 * after it, because the backend outlives a single test.
 */
package com.elleza.android.module.course.view;

import static com.elleza.android.TestBackend.adapter;
import static com.elleza.android.TestBackend.listIn;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;

import com.elleza.android.R;
import com.elleza.android.module.homepage.HomePageBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The course square (CourseSquareFragment2, the first home tab) and the special topics it opens
 * (CourseSpecialTopicMainActivity with its practice list or topic page and its related courses).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSquareFragmentTest {

	/**
	 * Login and table snapshot for the current test; a new one is made in every setUp and restored
	 * in tearDown.
	 */
	private CourseTestSupport support;

	@Before
	public void setUp() {
		support = new CourseTestSupport();
	}

	@After
	public void tearDown() {
		support.restore();
	}

	private CourseSquareFragment2 square(HomePageBaseActivity home) {
		// Looks the square up by the tag "home_tab_0" in the home activity's fragment manager. The
		// result is null if nothing was added under that tag yet, and the cast fails if a fragment
		// of another type holds it.
		return (CourseSquareFragment2) home.getSupportFragmentManager().findFragmentByTag("home_tab_0");
	}

	@Test
	public void squareShowsTheRecommendationsAndOpensTheCatalogue() throws Exception {
		HomePageBaseActivity home = Robolectric.buildActivity(HomePageBaseActivity.class).setup().get();
		CourseSquareFragment2 square = square(home);
		// The description is read only once the pager has an adapter reporting exactly two pages,
		// so it is compared against loaded data rather than an empty view.
		waitFor(() -> square.viewPager != null && square.viewPager.getAdapter() != null
				&& square.viewPager.getAdapter().getCount() == 2);
		assertEquals("新学期推荐：高等数学（上）", square.descView.getText().toString());

		// the banners: course 2 opens its detail, the web one its link with the user's id
		waitFor(() -> square.viewPager.getChildCount() == 2);
		// Intents are keyed by component class name, or by action when they have no component (the
		// browser ACTION_VIEW), so the checks below do not depend on which banner page comes
		// first.
		java.util.Map<String, Intent> opened = new java.util.HashMap<String, Intent>();
		for (int i = 0; i < 2; i++) {
			((View) square.viewPager.getChildAt(i).findViewById(R.id.img).getParent()).performClick();
			Intent started = Shadows.shadowOf(home).getNextStartedActivity();
			opened.put(started.getComponent() == null ? started.getAction() : started.getComponent().getClassName(), started);
		}
		assertEquals(2, opened.get(CourseTeamActivity.class.getName()).getIntExtra("courseId", 0));
		// The expected link is the banner's URL with mUid=2 appended, 2 being the logged-in
		// student's id.
		assertEquals("http://www.example.com/activity?id=1&mUid=2",
				opened.get(Intent.ACTION_VIEW).getData().toString());

		// The "view all" row is expected to open CourseMostActivity_, the class with the trailing
		// underscore, not CourseMostActivity.
		square.getView().findViewById(R.id.ll_view_all_course).performClick();
		Intent all = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(CourseMostActivity_.class.getName(), all.getComponent().getClassName());
	}

	@Test
	public void topicShowsItsPracticeAndItsCourses() throws Exception {
		HomePageBaseActivity home = Robolectric.buildActivity(HomePageBaseActivity.class).setup().get();
		CourseSquareFragment2 square = square(home);
		View first = square.getView().findViewById(R.id.wkt_square_special_1);
		// The special-topic entry is clicked only after it has a click listener, since a click
		// before that would start nothing.
		waitFor(first::hasOnClickListeners);
		first.performClick();
		Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals("每日一练", intent.getStringExtra("CourseSpecialTopicTitle"));

		// The Intent captured from the square is reused unchanged, so the topic screen gets
		// exactly the extras the square sends.
		CourseSpecialTopicMainActivity topic = Robolectric.buildActivity(CourseSpecialTopicMainActivity.class, intent)
				.setup().get();
		// fragments.get(0) is the left tab's fragment; list() waits for its view before searching
		// it for the ListView.
		ListView practice = list(topic.fragments.get(0));
		// the topic's practice items, newest first
		waitFor(() -> adapter(practice) != null && adapter(practice).getCount() == 2);
		// The row comes from the adapter instead of a laid-out list, and performItemClick passes
		// that row with position 0 to the item listener.
		View row = adapter(practice).getView(0, null, practice);
		practice.performItemClick(row, 0, 0);
		Intent exec = Shadows.shadowOf(topic).getNextStartedActivity();
		assertEquals("一元二次方程", exec.getStringExtra("CourseSpecialTopicTitle"));
		// Building the detail page from the captured Intent checks that its WebView loads the URL
		// the Intent carries in CourseSpecialTopicUrl.
		CourseSpecialTopicExecDetailActivity page = Robolectric
				.buildActivity(CourseSpecialTopicExecDetailActivity.class, exec).setup().get();
		assertEquals(exec.getStringExtra("CourseSpecialTopicUrl"),
				Shadows.shadowOf((WebView) page.findViewById(R.id.wwk_content)).getLastLoadedUrl());

		// the right tab: the related courses 1 and 3
		topic.rightTab.performClick();
		// Both the pager index and the tab's selected state are awaited, so the page switch and
		// the tab highlight are checked together.
		waitFor(() -> topic.pager.getCurrentItem() == 1 && topic.rightTab.isSelected());
		ListView courses = list(topic.fragments.get(1));
		waitFor(() -> adapter(courses) != null && adapter(courses).getCount() == 2);
		// With two related courses loaded, position 1 is the second one, course 3.
		View course = adapter(courses).getView(1, null, courses);
		courses.performItemClick(course, 1, 1);
		Intent detail = Shadows.shadowOf(topic).getNextStartedActivity();
		// course 3 is not one of the user's courses: its detail opens
		assertEquals(CourseTeamActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("courseId", 0));
	}

	@Test
	public void pageTopicShowsItsFirstPractice() throws Exception {
		// The Intent is built by hand with CourseSpecialTopicType 2. With this type the first
		// fragment is a SpecialTopicDetailFragment, not a practice list.
		Intent intent = new Intent().putExtra("CourseSpecialTopicId", 2).putExtra("CourseSpecialTopicTitle", "学习方法")
				.putExtra("CourseSpecialTopicPicture", "").putExtra("CourseSpecialTopicType", 2);
		CourseSpecialTopicMainActivity topic = Robolectric.buildActivity(CourseSpecialTopicMainActivity.class, intent)
				.setup().get();
		SpecialTopicDetailFragment page = (SpecialTopicDetailFragment) topic.fragments.get(0);
		assertEquals("学习方法", topic.leftTab.getText().toString());
		waitFor(() -> page.webView != null && Shadows.shadowOf(page.webView).getLastLoadedUrl() != null);
		// The expected URL is a data URL with percent-encoded UTF-8 text, so the page content is
		// loaded inline.
		assertEquals("data:text/html;charset=utf-8,%E5%BA%B7%E5%A5%88%E5%B0%94%E7%AC%94%E8%AE%B0%E6%B3%95",
				Shadows.shadowOf(page.webView).getLastLoadedUrl());
	}

	/**
	 * Waits until the fragment has created its view, then returns the ListView that listIn finds
	 * inside it.
	 */
	private static ListView list(android.support.v4.app.Fragment fragment) throws Exception {
		waitFor(() -> fragment.getView() != null);
		return listIn(fragment.getView());
	}
}
