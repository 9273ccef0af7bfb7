/*
 * Robolectric tests drive the student's notice inbox against the test backend that each test logs
 * into first. They build the inbox activity, wait until its list fragment has loaded the notices,
 * tap or long-press rows, and then check both the activity each action starts and the backend rows
 * it changes. Every test changes shared backend rows (a status, vote answers, an added notice) and
 * undoes the change in a finally block, so later tests start from the same data. The static
 * helpers find the list fragment, turn a notice id into its list position, and read a row's text.
 */
package com.elleza.android.module.notice.view;

import static com.elleza.android.module.notice.NoticeTestSupport.listOf;
import static com.elleza.android.module.notice.NoticeTestSupport.longPress;
import static com.elleza.android.TestBackend.rows;
import static com.elleza.android.TestBackend.tap;
import static com.elleza.android.TestBackend.waitFor;
import static com.elleza.android.module.notice.NoticeTestSupport.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.module.news.view.NewsNoticeActivity;
import com.elleza.android.module.news.view.NewsNoticeDetailActivity;
import com.elleza.android.module.news.view.NewsNoticeVoteActivity;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The student's notice inbox (通知): list, open a text notice, vote, delete. */
@RunWith(RobolectricTestRunner.class)
public class NoticeInboxTest {

	/**
	 * The backend returned by login; tests read and edit its tables directly as JsonObject rows.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = TestBackend.login();
	}

	@Test
	public void openingATextNoticeShowsItAndMarksItRead() throws Exception {
		// Keeping this row object lets the test watch its status flip to 1 and reset it to 0
		// afterwards.
		JsonObject row = server.find("notice_inbox", 1);
		try {
			NewsNoticeActivity activity = Robolectric.buildActivity(NewsNoticeActivity.class).setup().get();
			NoticeListFragment inbox = inbox(activity);
			ListView list = listOf(inbox);
			// The expected count is the number of inbox rows whose uid is the student's id, so the
			// wait ends only when the list shows all of them.
			int mine = where(server, "notice_inbox", "uid", TestBackend.STUDENT_ID).size();
			waitFor(() -> rows(list) == mine);
			// The position is looked up by notice id rather than assumed, since the list order
			// comes from the fragment.
			int position = position(inbox, 1);
			View item = tap(list, position);
			assertEquals("文字", text(item, R.id.news_notice_item_type_tv));
			// A visible tip dot shows the notice starts unread (status 0).
			assertEquals(View.VISIBLE, item.findViewById(R.id.tip_v).getVisibility());

			Intent detail = shadowOf(activity).getNextStartedActivity();
			assertEquals(NewsNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(1, detail.getIntExtra("mid", 0));
			assertEquals(1, detail.getIntExtra("newsId", 0));
			assertEquals(TestBackend.TEACHER_ID, detail.getIntExtra("receiver", 0));
			assertEquals("张老师", detail.getStringExtra("newsUsername"));
			// the read thread sets the status, then posts the restyle of the row
			waitFor(() -> row.get("status").getAsInt() == 1 && inbox.notices.get(position).getStatus() == 1
					&& item.findViewById(R.id.tip_v).getVisibility() == View.GONE);
			// Repeats the last condition of the wait so that a failure names the dot.
			assertEquals(View.GONE, item.findViewById(R.id.tip_v).getVisibility());
		} finally {
			// Puts the row back to unread even when an assertion fails.
			row.addProperty("status", 0);
		}
	}

	@Test
	public void votingFromTheInboxRecordsTheChoiceAndMarksTheNoticeRead() throws Exception {
		JsonObject row = server.find("notice_inbox", 3);
		try {
			NewsNoticeActivity activity = Robolectric.buildActivity(NewsNoticeActivity.class).setup().get();
			NoticeListFragment inbox = inbox(activity);
			ListView list = listOf(inbox);
			// position returns -1 until notice 3 is in the fragment's list, so this waits for the
			// load.
			waitFor(() -> position(inbox, 3) >= 0);
			// The Notice object is kept because its status is checked after the vote result comes
			// back.
			Notice notice = inbox.notices.get(position(inbox, 3));
			tap(list, position(inbox, 3));

			// Unlike the text notice, the vote screen is started for a result.
			Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(NewsNoticeVoteActivity.class.getName(), open.getComponent().getClassName());
			assertEquals(3, open.getIntExtra("newsId", 0));
			NewsNoticeVoteActivity vote = Robolectric.buildActivity(NewsNoticeVoteActivity.class, open).setup().get();
			RadioGroup options = (RadioGroup) vote.findViewById(R.id.news_notice_vote_radio_group);
			// two options and the line between them
			waitFor(() -> options.getChildCount() == 3);
			assertEquals("期末复习课安排在哪天？",
					((TextView) vote.findViewById(R.id.news_notice_vote_content_tv)).getText().toString());
			((RadioButton) options.findViewById(2)).setChecked(true);
			vote.findViewById(R.id.news_notice_vote_submit).performClick();
			// the loading stays up while the vote is sent
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			// The screen finishes itself after the vote has been sent.
			waitFor(vote::isFinishing);
			assertEquals(Activity.RESULT_OK, shadowOf(vote).getResultCode());
			assertEquals("B", answerOf(TestBackend.STUDENT_ID));

			// Hands the vote screen's result back to the inbox, which then marks the notice read
			// both locally and on the backend.
			shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(vote).getResultIntent());
			waitFor(() -> notice.getStatus() == 1);
			assertEquals(1, row.get("status").getAsInt());
		} finally {
			row.addProperty("status", 0);
			// Removes every answer row of the student, not only the one this test cast.
			for (JsonObject a : where(server, "notice_vote_answers", "uid", TestBackend.STUDENT_ID)) {
				server.table("notice_vote_answers").remove(a);
			}
		}
	}

	@Test
	public void aVoteAlreadyCastShowsTheChoiceWithoutTheSubmitButton() throws Exception {
		// An answer A for vote 1 is stored before the screen opens with newsId 3, which the test
		// expects to show it.
		JsonObject answer = new JsonObject();
		answer.addProperty("id", server.nextId("notice_vote_answers"));
		answer.addProperty("uid", TestBackend.STUDENT_ID);
		answer.addProperty("voteId", 1);
		answer.addProperty("option", "A");
		server.table("notice_vote_answers").add(answer);
		try {
			NewsNoticeVoteActivity vote = Robolectric.buildActivity(NewsNoticeVoteActivity.class,
					new Intent().putExtra("newsId", 3)).setup().get();
			RadioGroup options = (RadioGroup) vote.findViewById(R.id.news_notice_vote_radio_group);
			waitFor(() -> options.getChildCount() == 3);
			// Option id 1 is checked, matching the stored "A".
			assertEquals(1, options.getCheckedRadioButtonId());
			// The submit button is hidden with INVISIBLE, which keeps its space in the layout.
			assertEquals(View.INVISIBLE, vote.findViewById(R.id.news_notice_vote_submit).getVisibility());
		} finally {
			server.table("notice_vote_answers").remove(answer);
		}
	}

	@Test
	public void aLongPressDeletesTheNotice() throws Exception {
		JsonObject extra = new JsonObject();
		// A fresh id from nextId keeps the added notice from clashing with any existing row.
		int id = server.nextId("notice_inbox");
		extra.addProperty("id", id);
		extra.addProperty("uid", TestBackend.STUDENT_ID);
		extra.addProperty("senderId", TestBackend.TEACHER_ID);
		extra.addProperty("msgId", 1);
		extra.addProperty("content", "明天停课一天");
		extra.addProperty("noticeType", "1");
		extra.addProperty("createtime", "2026-12-14 08:00:00");
		extra.addProperty("status", 0);
		server.table("notice_inbox").add(extra);
		try {
			NewsNoticeActivity activity = Robolectric.buildActivity(NewsNoticeActivity.class).setup().get();
			NoticeListFragment inbox = inbox(activity);
			ListView list = listOf(inbox);
			waitFor(() -> position(inbox, id) >= 0);
			// The count is taken before the delete so the wait checks that exactly one row goes
			// away.
			int before = rows(list);
			longPress(list, position(inbox, id));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> rows(list) == before - 1);
			assertEquals(-1, position(inbox, id));
			// The backend row is gone as well; the finally removal only matters if the test fails
			// earlier.
			assertNull(server.find("notice_inbox", id));
			assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		} finally {
			server.table("notice_inbox").remove(extra);
		}
	}

	/**
	 * Returns the option of the first answer row for uid, or null when there is none; the loop
	 * returns on its first pass.
	 */
	private String answerOf(int uid) {
		for (JsonObject a : where(server, "notice_vote_answers", "uid", uid)) {
			return a.get("option").getAsString();
		}
		return null;
	}

	/**
	 * The fragment sits in the activity's content_fl container; the assertion makes a missing
	 * fragment fail here instead of later.
	 */
	static NoticeListFragment inbox(NewsNoticeActivity activity) {
		NoticeListFragment f = (NoticeListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_fl);
		assertNotNull(f);
		return f;
	}

	/**
	 * A linear scan of the loaded notices; -1 stands for both "not loaded yet" and "deleted".
	 */
	static int position(NoticeListFragment f, int id) {
		for (int i = 0; i < f.notices.size(); i++) {
			if (f.notices.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
