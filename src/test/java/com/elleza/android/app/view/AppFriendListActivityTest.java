/*
 * Exercises AppFriendListActivity, the friend picker, against the test backend. setUp logs in and
 * fills the local friend table, each test starts the screen with a type extra, and checks go
 * through its friends field and list. Type 3 returns the chosen friend's id and name with result
 * code 3, and type 1 returns resultUserId with code 1. A pick is remembered, so the next opening
 * shows that friend in the recent header. The seeded data gives two friends, 王芳 and 张老师.
 */
package com.elleza.android.app.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Picking a friend from the friend list: mention, search and refresh from the server. */
@RunWith(RobolectricTestRunner.class)
public class AppFriendListActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
		// the list screen reads the local friend table, which a refresh fills from the server
		new FriendServiceImpl().refreshFriends();
	}

	/**
	 * The type extra decides how the pick is returned; in both tested cases it also becomes the
	 * result code.
	 */
	private AppFriendListActivity start(int type) {
		Intent intent = new Intent(StuApp.getInstance(), AppFriendListActivity.class).putExtra("type", type);
		ActivityController<AppFriendListActivity> controller = Robolectric.buildActivity(AppFriendListActivity.class, intent);
		return controller.setup().get();
	}

	private static ListView list(AppFriendListActivity activity) {
		// contactsListView is a pull-to-refresh wrapper; the rows live in the ListView it wraps.
		return (ListView) activity.contactsListView.getRefreshableView();
	}

	/** names of the friend rows (the header at position 0 is the search box and recent friends) */
	private static List<String> rowNames(AppFriendListActivity activity) {
		List<String> names = new ArrayList<String>();
		for (FriendModel m : activity.friends) {
			names.add(m.getName());
		}
		return names;
	}

	private static void tapRow(AppFriendListActivity activity, String name) {
		ListView lv = list(activity);
		ListAdapter adapter = lv.getAdapter();
		// The scan starts at 1 because position 0 is the header. The row view comes from the
		// adapter, so performItemClick gets the same view, position and id a real tap would.
		for (int pos = 1; pos < adapter.getCount(); pos++) {
			FriendModel m = (FriendModel) adapter.getItem(pos);
			if (m != null && name.equals(m.getName())) {
				View row = adapter.getView(pos, null, lv);
				lv.performItemClick(row, pos, adapter.getItemId(pos));
				return;
			}
		}
		// Fails the test when no row has the name, instead of silently clicking nothing.
		throw new AssertionError("no row " + name);
	}

	@Test
	public void pickingAFriendToMentionReturnsIdAndNameAndRemembersThem() {
		AppFriendListActivity activity = start(3);
		assertEquals(2, rowNames(activity).size());
		assertTrue(rowNames(activity).contains("王芳"));

		tapRow(activity, "王芳");

		assertTrue(activity.isFinishing());
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
		assertEquals(3, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals(TestBackend.STUDENT2_ID, result.getIntExtra("id", 0));
		assertEquals("王芳", result.getStringExtra("name"));

		// the next time the list opens, the friend is among the recent ones
		AppFriendListActivity again = start(1);
		// The first recent slot is visible only because the earlier pick stored 王芳; tapping it
		// returns at once with code 1 and her id.
		View recentA = again.recentHeaderView.findViewById(R.id.app_friends_recently_item_a);
		assertEquals(View.VISIBLE, recentA.getVisibility());
		recentA.performClick();
		org.robolectric.shadows.ShadowActivity shadow2 = org.robolectric.Shadows.shadowOf(again);
		assertEquals(1, shadow2.getResultCode());
		assertEquals(TestBackend.STUDENT2_ID, shadow2.getResultIntent().getIntExtra("resultUserId", 0));
	}

	@Test
	public void searchKeepsOnlyMatchingFriends() {
		AppFriendListActivity activity = start(3);
		activity.searchEdit.setText("王");
		activity.recentHeaderView.findViewById(R.id.btn_search).performClick();

		// The keyword 王 matches one of the two seeded friends.
		assertEquals(1, rowNames(activity).size());
		assertEquals("王芳", rowNames(activity).get(0));
	}

	@Test
	public void searchWithoutKeywordOrMatchSaysSo() {
		AppFriendListActivity activity = start(3);
		// Text of only spaces counts as no keyword.
		activity.searchEdit.setText("  ");
		activity.recentHeaderView.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		activity.searchEdit.setText("赵");
		activity.recentHeaderView.findViewById(R.id.btn_search).performClick();
		assertEquals("无匹配内容", ShadowToast.getTextOfLatestToast());
		// A search with no match leaves the full two-friend list in place.
		assertEquals(2, rowNames(activity).size());
	}

	@Test
	public void refreshTakesTheFriendListFromTheServer() throws Exception {
		AppFriendListActivity activity = start(3);
		assertEquals(2, rowNames(activity).size());

		// on the server, 李明 and 王芳 are no longer friends
		JsonObject removed = null;
		// A friendship row may store the pair either way round, so both orders of a and b are
		// matched.
		for (int i = 0; i < server.table("friendships").size(); i++) {
			JsonObject f = server.table("friendships").get(i).getAsJsonObject();
			int a = f.get("a").getAsInt();
			int b = f.get("b").getAsInt();
			if ((a == TestBackend.STUDENT_ID && b == TestBackend.STUDENT2_ID)
					|| (a == TestBackend.STUDENT2_ID && b == TestBackend.STUDENT_ID)) {
				removed = f;
			}
		}
		assertNotNull(removed);
		// Removing the row changes the shared backend table; the finally block adds it back so
		// later tests still see both friends.
		server.table("friendships").remove(removed);
		try {
			activity.findViewById(R.id.btn1).performClick();
			// btn1 triggers the refresh, which reloads asynchronously, so the test waits until one
			// row remains.
			waitFor(() -> rowNames(activity).size() == 1);
			assertEquals(1, rowNames(activity).size());
			assertEquals("张老师", rowNames(activity).get(0));
		} finally {
			server.table("friendships").add(removed);
		}
	}
}
