/*
 * Tests the private-letter screens against the login backend. It covers the conversation list and
 * opening a chat from it, starting a chat through the friend picker, sending a text letter, the
 * new-letter dot seen after logging in as the receiver, and the face panel. Expected letter counts
 * come from the backend's news_chats table. The sending test removes the letters it added in a
 * finally block, so the table returns to its earlier size.
 */
package com.elleza.android.module.privateletter.view;

import static com.elleza.android.TestBackend.rows;
import static com.elleza.android.TestBackend.tap;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.view.AppFriendListActivity;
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

/** The conversations and a chat in which a text letter is sent. */
@RunWith(RobolectricTestRunner.class)
public class PrivateLetterTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
	}

	@Test
	public void conversationsListThePartnerAndOpenTheChat() throws Exception {
		PrivateLetterMasterListActivity activity = Robolectric.buildActivity(PrivateLetterMasterListActivity.class)
				.setup().get();
		// Conversations load asynchronously, so the search below reads groups only after at least
		// one has arrived.
		waitFor(() -> !activity.groups.isEmpty());
		int teacher = -1;
		// The teacher's conversation is found by user id rather than by position, because the
		// order comes from the server; the index stays -1 if the teacher is absent.
		for (int i = 0; i < activity.groups.size(); i++) {
			if (activity.groups.get(i).getUser().getId() == TestBackend.TEACHER_ID) {
				teacher = i;
			}
		}
		ListView list = activity.listView.getRefreshableView();
		View row = activity.adapter.getView(teacher, null, list);
		assertEquals("张老师", ((TextView) row.findViewById(R.id.master_item_name_tv)).getText().toString());
		// The listener is called directly with the built row and its position, the same arguments
		// a tap would pass.
		list.getOnItemClickListener().onItemClick(list, row, teacher, 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrivateLetterDetailedListActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(TestBackend.TEACHER_ID, chat.getIntExtra("userId", 0));
	}

	@Test
	public void startsAChatWithAFriendPickedAfterTheFirstRefresh() throws Exception {
		PrivateLetterMasterListActivity activity = Robolectric.buildActivity(PrivateLetterMasterListActivity.class)
				.setup().get();
		activity.findViewById(R.id.txtBtn).performClick();
		// The friend picker is started for a result; its intent is taken from the recorded request
		// and launched by hand.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// first use: the local friend table is empty, the refresh fetches the friends
		AppFriendListActivity friends = Robolectric.buildActivity(AppFriendListActivity.class, pick).setup().get();
		ListView list = ((WjPullToRefreshListView) friends.findViewById(R.id.contacts_list_view)).getRefreshableView();
		// btn1 triggers the refresh that fills the empty friend table, after which two rows are
		// expected.
		friends.findViewById(R.id.btn1).performClick();
		waitFor(() -> rows(list) == 2);
		// sorted by pinyin: 王芳, 张老师
		tap(list, 0);
		Intent chat = shadowOf(friends).getNextStartedActivity();
		assertEquals(PrivateLetterDetailedListActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(TestBackend.STUDENT2_ID, chat.getIntExtra("userId", 0));
	}

	@Test
	public void chatShowsTheLettersAndSendsAText() throws Exception {
		JsonArray chats = server.table("news_chats");
		int before = chats.size();
		Intent intent = new Intent().putExtra("userId", TestBackend.TEACHER_ID);
		PrivateLetterDetailedListActivity activity = Robolectric
				.buildActivity(PrivateLetterDetailedListActivity.class, intent).setup().get();
		try {
			// The expected number counts letters in both directions between the two users, because
			// the chat shows both sides.
			int letters = between(TestBackend.STUDENT_ID, TestBackend.TEACHER_ID);
			waitFor(() -> activity.chats.size() == letters);

			((EditText) activity.findViewById(R.id.discuss_content)).setText("老师，作业已经交了。");
			activity.findViewById(R.id.btn_discuss_send).performClick();
			waitFor(() -> activity.chats.size() == letters + 1);
			// The newest row of the shared table is the letter just sent.
			JsonObject sent = chats.get(chats.size() - 1).getAsJsonObject();
			assertEquals(TestBackend.STUDENT_ID, sent.get("fromUid").getAsInt());
			assertEquals(TestBackend.TEACHER_ID, sent.get("toUid").getAsInt());
			assertEquals("老师，作业已经交了。", sent.get("content").getAsString());
			// A successful send clears the input box.
			assertTrue(((TextView) activity.findViewById(R.id.discuss_content)).getText().length() == 0);
		} finally {
			// Trimming from the end back to the earlier size undoes only the letters this test
			// added.
			while (chats.size() > before) {
				chats.remove(chats.size() - 1);
			}
		}
	}

	@Test
	public void theReceiverSeesTheDotOnNewLetters() throws Exception {
		// 李明 writes 王芳 two letters
		Intent intent = new Intent().putExtra("userId", TestBackend.STUDENT2_ID);
		PrivateLetterDetailedListActivity chat = Robolectric
				.buildActivity(PrivateLetterDetailedListActivity.class, intent).setup().get();
		for (String text : new String[] { "在吗？", "明天一起复习吧。" }) {
			// The count is taken before each send, so each round waits for exactly one new letter.
			int before = chat.chats.size();
			((EditText) chat.findViewById(R.id.discuss_content)).setText(text);
			chat.findViewById(R.id.btn_discuss_send).performClick();
			waitFor(() -> chat.chats.size() == before + 1);
		}

		// Logging in again as the receiver switches the app's user; the list must then show the
		// sender's conversation first, with the new-letter icon visible.
		TestBackend.login(TestBackend.STUDENT2_PHONE, TestBackend.STUDENT2_PASSWORD);
		PrivateLetterMasterListActivity activity = Robolectric.buildActivity(PrivateLetterMasterListActivity.class)
				.setup().get();
		waitFor(() -> !activity.groups.isEmpty());
		assertEquals(TestBackend.STUDENT_ID, activity.groups.get(0).getUser().getId());
		View row = activity.adapter.getView(0, null, activity.listView.getRefreshableView());
		assertEquals(View.VISIBLE, row.findViewById(R.id.master_item_news_icon).getVisibility());
	}

	@Test
	public void theFaceButtonShowsTheFacesAndATapAddsOne() {
		Intent intent = new Intent().putExtra("userId", TestBackend.TEACHER_ID);
		PrivateLetterDetailedListActivity chat = Robolectric
				.buildActivity(PrivateLetterDetailedListActivity.class, intent).setup().get();
		chat.findViewById(R.id.btn_discuss_face).performClick();
		View faces = chat.findViewById(R.id.smiley_icon_list);
		assertTrue(faces.isShown());
		ViewGroup firstLine = (ViewGroup) ((ViewGroup) faces.findViewById(R.id.smiley_icon_lines)).getChildAt(0);
		((ViewGroup) firstLine.getChildAt(0)).getChildAt(0).performClick();
		assertEquals("[微笑]", ((TextView) chat.findViewById(R.id.discuss_content)).getText().toString());
		assertTrue(!faces.isShown());
	}

	/**
	 * Counts letters between a and b in either direction, so argument order does not matter: 3
	 * from a to b and 2 back give 5.
	 */
	private int between(int a, int b) {
		int n = 0;
		for (JsonElement e : server.table("news_chats")) {
			JsonObject c = e.getAsJsonObject();
			int from = c.get("fromUid").getAsInt();
			int to = c.get("toUid").getAsInt();
			if ((from == a && to == b) || (from == b && to == a)) {
				n++;
			}
		}
		return n;
	}
}
