/*
 * Logs in as the second student and inserts a pending friend request from the teacher into the
 * server's friend_requests table. It then opens NewsFriendRequestMainActivity_, taps the only row
 * and confirms with the dialog's positive button. It waits for the request adapter to empty and
 * for the no-data view to show, then checks the server holds a friendship and the list container
 * is gone. The finally block removes the inserted request and the teacher-to-student friendship
 * rows, even when an assert fails, so other tests do not see them.
 */
package com.elleza.android.module.news.view;

import static com.elleza.android.TestBackend.tap;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 好友提醒: a pending friend request is agreed to; with none left the empty view shows. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// Logs in with explicit credentials, and the returned server is used to seed and clean the
		// tables.
		server = TestBackend.login(TestBackend.STUDENT2_PHONE, TestBackend.STUDENT2_PASSWORD);
	}

	@Test
	public void agreeingToTheOnlyRequestMakesFriendsAndLeavesTheEmptyView() throws Exception {
		JsonObject request = new JsonObject();
		// nextId gives the new request an id for the table.
		request.addProperty("id", server.nextId("friend_requests"));
		request.addProperty("from", TestBackend.TEACHER_ID);
		request.addProperty("to", TestBackend.STUDENT2_ID);
		request.addProperty("state", "pending");
		// Inserted before the activity is built, so the first load shows it.
		server.table("friend_requests").add(request);
		try {
			NewsFriendRequestMainActivity_ activity = Robolectric.buildActivity(NewsFriendRequestMainActivity_.class)
					.setup().get();
			// The single pending request has reached the adapter.
			waitFor(() -> activity.requestAdapter.getCount() == 1);
			assertEquals("张老师", activity.requestAdapter.getItem(0).getName());
			// The request list lives in a ListPagerFragment placed in the
			// news_friend_request_main_ll container.
			ListPagerFragment page = (ListPagerFragment) activity.getSupportFragmentManager()
					.findFragmentById(R.id.news_friend_request_main_ll);
			ListView list = page.listView.getRefreshableView();
			// Tapping row 0 opens the dialog read on the next line.
			tap(list, 0);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			// The positive button agrees to the request.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// Both must hold: the adapter is empty and the no-data view is visible.
			waitFor(() -> activity.requestAdapter.isEmpty()
					&& activity.findViewById(R.id.no_data_v).getVisibility() == View.VISIBLE);
			assertTrue(friends(TestBackend.TEACHER_ID, TestBackend.STUDENT2_ID));
			// With no requests left, the list container is hidden as GONE, not just INVISIBLE.
			assertEquals(View.GONE, activity.findViewById(R.id.news_friend_request_main_ll).getVisibility());
		} finally {
			// Removes the same JsonObject instance that was added.
			server.table("friend_requests").remove(request);
			JsonArray friendships = server.table("friendships");
			// Walks backwards so removing index i does not shift the rows still to be visited.
			for (int i = friendships.size() - 1; i >= 0; i--) {
				JsonObject f = friendships.get(i).getAsJsonObject();
				// Removes only rows stored with the teacher as a and the student as b.
				if (f.get("a").getAsInt() == TestBackend.TEACHER_ID && f.get("b").getAsInt() == TestBackend.STUDENT2_ID) {
					friendships.remove(i);
				}
			}
		}
	}

	/**
	 * True for a row in either order, a to b or b to a.
	 */
	private boolean friends(int a, int b) {
		for (JsonElement e : server.table("friendships")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("a").getAsInt() == a && f.get("b").getAsInt() == b
					|| f.get("a").getAsInt() == b && f.get("b").getAsInt() == a) {
				return true;
			}
		}
		return false;
	}
}
