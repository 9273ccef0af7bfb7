/*
 * Exercises the friend screens against the test backend after a login: FriendListMainActivity with
 * its classmate and friend pages, and FriendListInviteActivity with its user search. Lists are
 * read through TestBackend's rows, adapter and tap helpers, and label builds a row to read its
 * action text. Side effects are checked in the backend's invitations, friendships and
 * friend_requests tables. The search test removes a seeded friendship first; its finally block
 * puts it back and drops the requests it made, so later tests see the seeded data.
 */
package com.elleza.android.module.friend.view;

import static com.elleza.android.TestBackend.adapter;
import static com.elleza.android.TestBackend.rows;
import static com.elleza.android.TestBackend.tap;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.widegt.WjPullToRefreshListView;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The friend lists (classmates, friends), the SMS invitation and the search that adds a friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

	/**
	 * Kept from the login so tests can read and change the backend's tables.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
	}

	@Test
	public void ownListShowsClassmatesAndRefreshedFriends() throws Exception {
		FriendListMainActivity activity = Robolectric.buildActivity(FriendListMainActivity.class).setup().get();
		// getRefreshableView gives the ListView inside the pull-to-refresh wrapper, which is what
		// the row helpers need.
		ListView classmates = activity.classmateFragment.listView.getRefreshableView();
		waitFor(() -> rows(classmates) == 2);
		// A classmate who lacks the app shows 邀请 on row 0.
		assertEquals("邀请", label(classmates, 0));

		activity.rightTab.performClick();
		ShadowLooper.idleMainLooper();
		// The looper is drained first so the tab click's page change has been applied before the
		// pager is checked.
		assertEquals(1, activity.viewPager.getCurrentItem());
		activity.titlebar.getLeftBtn().performClick();
		waitFor(() -> activity.friendFragment.friends.size() == 2);
		List<String> names = new ArrayList<String>();
		for (FriendModel f : activity.friendFragment.friends) {
			names.add(f.getName());
		}
		// Names are gathered first so the check does not depend on the order of the friends.
		assertTrue(names.contains("张老师"));
		assertTrue(names.contains("王芳"));
	}

	@Test
	public void anotherUsersListShowsOnlyTheirFriends() throws Exception {
		// Passing another user's id shows that user's lists rather than the logged-in user's.
		Intent intent = new Intent().putExtra("id", TestBackend.TEACHER_ID);
		FriendListMainActivity activity = Robolectric.buildActivity(FriendListMainActivity.class, intent).setup()
				.get();
		// A single page with the tab strip gone: only the other user's friends are shown, not
		// their classmates.
		assertEquals(1, activity.viewPager.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.friends_list_tabs).getVisibility());
		waitFor(() -> activity.friendFragment.friends.size() == 1);
		assertEquals("李明", activity.friendFragment.friends.get(0).getName());
	}

	@Test
	public void classmateWithoutTheAppIsInvitedBySms() throws Exception {
		FriendListMainActivity activity = Robolectric.buildActivity(FriendListMainActivity.class).setup().get();
		ListView classmates = activity.classmateFragment.listView.getRefreshableView();
		waitFor(() -> rows(classmates) == 2);
		// The invitation count is taken before the tap so that exactly one new row is required.
		int before = server.table("invitations").size();
		tap(classmates, 0);
		// The SMS intent starts asynchronously, so peek is polled first; getNextStartedActivity
		// then takes it off the queue.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The classmate's number goes into an smsto URI for ACTION_SENDTO.
		assertEquals("smsto:13900000004", sms.getData().toString());
		assertTrue(sms.getStringExtra("sms_body").contains("邀请你"));
		assertEquals(before + 1, server.table("invitations").size());
	}

	@Test
	public void searchFindsAUserWhoIsThenAsked() throws Exception {
		// Removing the seeded pair makes STUDENT2 a non-friend, so the search offers 添加 for them;
		// the same object is kept for restoring.
		JsonObject friendship = friendship(TestBackend.STUDENT_ID, TestBackend.STUDENT2_ID);
		server.table("friendships").remove(friendship);
		try {
			FriendListInviteActivity activity = Robolectric.buildActivity(FriendListInviteActivity.class).setup()
					.get();
			ListView list = activity.listView.getRefreshableView();
			// schoolmates first: 张老师 and the two classmates without the app
			waitFor(() -> rows(list) == 3);

			((EditText) activity.findViewById(R.id.et_keyword)).setText("王");
			activity.findViewById(R.id.btn_search).performClick();
			waitFor(() -> rows(list) == 1);
			assertEquals("添加", label(list, 0));
			tap(list, 0);
			waitFor(() -> "邀请发送成功！".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(requested(TestBackend.STUDENT_ID, TestBackend.STUDENT2_ID));
		} finally {
			// Puts back the very object removed above so later tests find the seeded friendship.
			server.table("friendships").add(friendship);
			JsonArray requests = server.table("friend_requests");
			// Scanning from the end keeps the remaining indices valid while rows are removed.
			for (int i = requests.size() - 1; i >= 0; i--) {
				// Every request sent by the student is dropped, not only the one made in this
				// test.
				if (requests.get(i).getAsJsonObject().get("from").getAsInt() == TestBackend.STUDENT_ID) {
					requests.remove(i);
				}
			}
		}
	}

	@Test
	public void searchWithoutMatchSaysSo() throws Exception {
		FriendListInviteActivity activity = Robolectric.buildActivity(FriendListInviteActivity.class).setup().get();
		ListView list = activity.listView.getRefreshableView();
		waitFor(() -> rows(list) == 3);
		((EditText) activity.findViewById(R.id.et_keyword)).setText("不存在的人");
		activity.findViewById(R.id.btn_search).performClick();
		// An unmatched search must empty the list and then show a toast.
		waitFor(() -> rows(list) == 0);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("没有该用户！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Finds the friendship row joining a and b in either order: the sums must agree and one side
	 * must be a, so the other is b; for a=2, b=3 both {a:2,b:3} and {a:3,b:2} match. Throws when
	 * none exists.
	 */
	private JsonObject friendship(int a, int b) {
		for (JsonElement e : server.table("friendships")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("a").getAsInt() + f.get("b").getAsInt() == a + b && (f.get("a").getAsInt() == a
					|| f.get("b").getAsInt() == a)) {
				return f;
			}
		}
		throw new AssertionError("no friendship " + a + "-" + b);
	}

	/**
	 * Reports whether friend_requests holds a row sent by from to to; the direction matters.
	 */
	private boolean requested(int from, int to) {
		for (JsonElement e : server.table("friend_requests")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("from").getAsInt() == from && r.get("to").getAsInt() == to) {
				return true;
			}
		}
		return false;
	}

	private static String label(ListView list, int position) {
		// A null convertView builds a fresh row; the text of friends_list_invite_item_icon is the
		// row's action label, such as 邀请 or 添加.
		View row = adapter(list).getView(position, null, list);
		return ((TextView) row.findViewById(R.id.friends_list_invite_item_icon)).getText().toString();
	}
}
