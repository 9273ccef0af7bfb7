/*
 * Drives the topic list screens under Robolectric after a login in setUp, and reads what they show
 * by walking the activity's view tree for DiscussTopicAdapter instances behind ListViews. collect
 * gathers every such adapter depth-first, adapter picks the first one whose class fits the tab
 * asked for, and ids turns it into the ordered list of topic ids that the tests compare. The lists
 * fill asynchronously, so each test hands a condition on those ids to waitFor before asserting.
 * Rows are then built through getView and clicked to check the intents they start.
 */
package com.elleza.android.module.discuss.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.module.homepage.HomePageLauncher;
import com.elleza.android.module.news.view.NewsDiscussActivity;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The topic lists (DiscussListFragment in its modes) as the app hosts them: the latest and the
 * discover tab of NewsDiscussActivity, and a circle's list in CircleListActivity. The user is the
 * seeded student 李明 (id 2), member of courses 1 and 4.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussListFragmentTest {

	@Before
	public void setUp() {
		// Runs before every test so each screen is built for a logged-in user; the returned server
		// is not kept here.
		TestBackend.login();
	}

	@Test
	public void latestTabListsTheTopicsOfTheUsersCoursesAndDiscoverListsAll() throws Exception {
		// setup() takes the activity through create, start and resume, so both tab fragments begin
		// loading.
		NewsDiscussActivity activity = Robolectric.buildActivity(NewsDiscussActivity.class).setup().get();
		// newest first: courses 1 and 4 are the student's (topics 2, 1); topic 3 is of course 2
		List<Integer> latest = Arrays.asList(2, 1);
		// The discover tab is not limited to the user's courses, so it also holds topic 3, still
		// newest first.
		List<Integer> all = Arrays.asList(3, 2, 1);
		// Ordered lists are compared, so a list of the right size in the wrong order, or only one
		// tab filled, does not satisfy the condition.
		waitFor(() -> ids(activity, false).equals(latest) && ids(activity, true).equals(all));

		// the discover tab marks recommended topics (topic 2)
		DiscussTopicAdapter discover = adapter(activity, true);
		// all.indexOf(2) is 1, topic 2's position in the discover order; a null convertView makes
		// the adapter build the row from scratch instead of reusing one.
		View row = discover.getView(all.indexOf(2), null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.top_tv).getVisibility());
		// from_tv names the course the topic was posted in.
		assertEquals("来自: Java程序设计", ((TextView) row.findViewById(R.id.from_tv)).getText().toString());
	}

	@Test
	public void latestTabReloadsOnResumeOnlyWhenTopicsWereMarkedChanged() throws Exception {
		// The controller is kept so the same activity instance can be paused and resumed later.
		org.robolectric.android.controller.ActivityController<NewsDiscussActivity> controller =
				Robolectric.buildActivity(NewsDiscussActivity.class).setup();
		NewsDiscussActivity activity = controller.get();
		waitFor(() -> ids(activity, false).equals(Arrays.asList(2, 1)));

		// a topic posted elsewhere in course 1
		assertEquals(true, com.elleza.android.module.discuss.service.impl.TopicServiceImpl.getInstance()
				.addTopic(1, 0, "别处发的话题") > 0);
		// With the refresh flag unset, a pause/resume cycle must leave the list as it was, even
		// though the backend now holds a third topic.
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		// The looper is drained, given time for a background load to post back, then drained
		// again, so any reload that did happen would show before the assertion.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(2, 1), ids(activity, false));

		// This shared app-state flag is what asks the latest tab to reload on its next resume.
		StuApp.getAppState().setRefreshRecentTopics(true);
		controller.pause().resume();
		// Three ids means the topic posted above was fetched; as the newest it sorts first.
		waitFor(() -> ids(activity, false).size() == 3);
		assertEquals("别处发的话题", adapter(activity, false).getItem(0).getContent());
		// The flag is cleared after the reload, so a further resume would not reload again.
		assertEquals(false, StuApp.getAppState().isRefreshRecentTopics());
	}

	@Test
	public void homeTopicTabGoesToDiscoverAndBack() throws Exception {
		Intent intent = new HomePageLauncher(RuntimeEnvironment.getApplication()).intent;
		HomePageBaseActivity activity = Robolectric.buildActivity(HomePageBaseActivity.class, intent).setup().get();
		((ViewGroup) activity.findViewById(R.id.homepage_tabs)).getChildAt(2).performClick();
		// Child 2 of the tab bar, clicked above, is the topic tab; its latest list must show the
		// user's two topics.
		waitFor(() -> ids(activity, false).equals(Arrays.asList(2, 1)));
		TabHost topicTabs = (TabHost) activity.findViewById(android.R.id.tabhost);
		// Tab 1 of the inner TabHost is the discover tab.
		topicTabs.setCurrentTab(1);
		waitFor(() -> ids(activity, true).equals(Arrays.asList(3, 2, 1)));

		// back on the latest tab, its re-created view shows the same list fragment again
		topicTabs.setCurrentTab(0);
		// No waitFor here: after switching back, only a short pause and one looper drain are
		// allowed before the list must again read 2, 1.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(2, 1), ids(activity, false));
	}

	@Test
	public void rowOpensTheTopicPage() throws Exception {
		NewsDiscussActivity activity = Robolectric.buildActivity(NewsDiscussActivity.class).setup().get();
		List<Integer> latest = Arrays.asList(2, 1);
		waitFor(() -> ids(activity, false).equals(latest));

		DiscussTopicAdapter adapter = adapter(activity, false);
		// Row 0 is the newest topic, id 2, and clicking its freshly built row must start the topic
		// page.
		adapter.getView(0, null, null).performClick();
		// Reading the intent through getNextStartedActivityForResult requires the page to have
		// been started for a result; a plain start would leave this null.
		Intent open = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DiscussHomeActivity.class.getName(), open.getComponent().getClassName());
		// The cast unboxes the Integer, which avoids an ambiguous assertEquals choice between the
		// long and Object overloads.
		assertEquals((int) latest.get(0), open.getIntExtra("topicId", 0));
	}

	@Test
	public void circleListShowsItsTopicsAndANewCircleTopicAppears() throws Exception {
		// circleId 1 picks the circle whose topics are listed; workName travels with it.
		Intent intent = new Intent().putExtra("circleId", 1).putExtra("workName", "学习交流");
		CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class, intent).setup().get();
		int before = 1; // circle 1 holds topic 4
		// The fragment and its adapter are looked up again on every check, because either can be
		// missing while the activity is still loading.
		waitFor(() -> activity.findViewById(R.id.discussFragment) != null
				&& findAdapter(activity.findViewById(R.id.discussFragment)) != null
				&& findAdapter(activity.findViewById(R.id.discussFragment)).getCount() == before);

		// "发起" opens the form for a circle topic
		((Titlebar) activity.findViewById(R.id.bar)).findViewById(R.id.txtBtn).performClick();
		// formType 3 with id 1 is the form request for a new topic in circle 1.
		Intent form = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(3, form.getIntExtra("formType", -1));
		assertEquals(1, form.getIntExtra("id", 0));
		// Robolectric does not launch the started activity itself, so the form is built here from
		// the captured intent.
		DiscussFormActivity formActivity = Robolectric.buildActivity(DiscussFormActivity.class, form).setup().get();
		((TextView) formActivity.findViewById(R.id.discuss_content)).setText("圈子里的新话题");
		((Titlebar) formActivity.findViewById(R.id.bar)).getReghtBtn().performClick();
		// The list is told of the result only after the form has finished, that is, after the
		// topic was posted.
		waitFor(formActivity::isFinishing);

		// Delivers RESULT_OK for the captured form intent to the list, the way the real return
		// from the form would arrive.
		Shadows.shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null);
		DiscussTopicAdapter adapter = findAdapter(activity.findViewById(R.id.discussFragment));
		// The adapter captured just before is polled, so the list must refresh that same adapter
		// rather than swap in a new one.
		waitFor(() -> adapter.getCount() == before + 1);
		Topic newest = adapter.getItem(0);
		assertEquals("圈子里的新话题", newest.getContent());
		// A topic posted in a circle is stored with course 0.
		assertEquals(0, newest.getCourse());

		// a row opens the circle topic, read through the circle's details
		adapter.getView(1, null, null).performClick();
		// Row 1 is now topic 4, the older one, and its intent must carry the circle id.
		Intent open = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(1, open.getIntExtra("circleId", 0));
		DiscussHomeActivity topicPage = Robolectric.buildActivity(DiscussHomeActivity.class, open).setup().get();
		// headerView stays null until the topic's details have been shown.
		waitFor(() -> topicPage.headerView != null);
		assertEquals("期末复习资料分享", ((TextView) topicPage.headerView.findViewById(R.id.discuss_home_head_content)).getText().toString());
		// no "发起" inside a circle
		assertEquals(View.GONE, topicPage.findViewById(R.id.txtBtn).getVisibility());
	}

	// ---- helpers ----

	private static List<Integer> ids(Activity activity, boolean discover) {
		// Items are read in adapter order, so the result follows display order; with no adapter
		// yet it is empty, which lets callers poll before the fragment exists.
		List<Integer> ids = new ArrayList<Integer>();
		DiscussTopicAdapter adapter = adapter(activity, discover);
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				ids.add(adapter.getItem(i).getId());
			}
		}
		return ids;
	}

	/** the adapter of the latest tab (DiscussTopicAdapter) or of the discover tab (DiscussRecommendAdapter) */
	private static DiscussTopicAdapter adapter(Activity activity, boolean discover) {
		// The search starts at the window's decor view so a list in any attached tab is found;
		// instanceof on DiscussRecommendAdapter decides the kind, so every other
		// DiscussTopicAdapter counts as the latest tab's, and null means no match is attached yet.
		List<DiscussTopicAdapter> found = new ArrayList<DiscussTopicAdapter>();
		collect(activity.getWindow().getDecorView(), found);
		for (DiscussTopicAdapter a : found) {
			if ((a instanceof DiscussRecommendAdapter) == discover) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Returns the first DiscussTopicAdapter found depth-first under root, of either kind, or null
	 * while none is attached.
	 */
	private static DiscussTopicAdapter findAdapter(View root) {
		List<DiscussTopicAdapter> found = new ArrayList<DiscussTopicAdapter>();
		collect(root, found);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Walks the tree depth-first, parent before children, adding the adapter of every ListView
	 * whose adapter is a DiscussTopicAdapter; a ListView is also a ViewGroup, so its rows are
	 * walked too and a list nested in them is collected after it.
	 */
	private static void collect(View v, List<DiscussTopicAdapter> found) {
		if (v instanceof ListView) {
			ListAdapter a = TestBackend.adapter((ListView) v);
			if (a instanceof DiscussTopicAdapter) {
				found.add((DiscussTopicAdapter) a);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), found);
			}
		}
	}
}
