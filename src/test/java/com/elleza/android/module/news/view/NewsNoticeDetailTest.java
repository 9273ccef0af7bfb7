/*
 * Robolectric tests of a student's view of a received notice and of the reply form. The first test
 * opens the detail with the extras the inbox passes and follows 回复 to NewsNoticeReplyActivity. It
 * sends a reply, finds it in the notice_replies table, and reopens the detail to see the reply in
 * place of the button. The second test checks that blank text gives a toast and writes nothing.
 */
package com.elleza.android.module.news.view;

import static com.elleza.android.TestBackend.waitFor;
import static com.elleza.android.module.notice.NoticeTestSupport.where;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A received notice (通知详情) and the student's reply to its sender (回复). */
@RunWith(RobolectricTestRunner.class)
public class NewsNoticeDetailTest {

	/**
	 * Backend returned by the student login; the tests read its tables and remove their own rows
	 * from them.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = TestBackend.login();
	}

	@Test
	public void repliesToANoticeAndThenShowsTheReply() throws Exception {
		Intent open = new Intent().putExtra("mid", 1).putExtra("newsId", 1)
				.putExtra("receiver", TestBackend.TEACHER_ID).putExtra("newsUsername", "张老师")
				.putExtra("newsContent", "周五下午三点开家长会，请通知家长准时参加。");
		NewsNoticeDetailActivity detail = Robolectric.buildActivity(NewsNoticeDetailActivity.class, open).setup().get();
		assertEquals("周五下午三点开家长会，请通知家长准时参加。", text(detail, R.id.news_notice_content));
		// no reply yet: the 回复 button is offered
		waitFor(() -> detail.replyButton.getVisibility() == View.VISIBLE);
		detail.replyButton.performClick();
		Intent form = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewsNoticeReplyActivity.class.getName(), form.getComponent().getClassName());
		// The detail passes the notice's mid on as msgid and its receiver extra on unchanged, so
		// both match the values put in open.
		assertEquals(1, form.getIntExtra("msgid", 0));
		assertEquals(TestBackend.TEACHER_ID, form.getIntExtra("receiver", 0));

		NewsNoticeReplyActivity reply = Robolectric.buildActivity(NewsNoticeReplyActivity.class, form).setup().get();
		// The reply is removed in finally even if an assertion fails, since a leftover reply hides
		// the button and breaks the zero-row check in anEmptyReplyIsNotSent.
		try {
			((TextView) reply.findViewById(R.id.discuss_content)).setText("收到，一定准时。");
			reply.findViewById(R.id.btn1).performClick();
			// The send completes after the click returns, so the test polls until the form
			// finishes before reading its result code.
			waitFor(reply::isFinishing);
			assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
			List<JsonObject> mine = where(server, "notice_replies", "uid", TestBackend.STUDENT_ID);
			assertEquals(1, mine.size());
			assertEquals("收到，一定准时。", mine.get(0).get("content").getAsString());

			// back on the notice, the reply is shown instead of the button
			NewsNoticeDetailActivity again = Robolectric.buildActivity(NewsNoticeDetailActivity.class, open).setup()
					.get();
			// Building the detail again from the same intent makes it load the stored reply, which
			// shows in the reply area once loading ends.
			waitFor(() -> again.findViewById(R.id.news_notice_reply_ll).getVisibility() == View.VISIBLE);
			assertEquals("收到，一定准时。", text(again, R.id.news_notice_reply));
			// The reply is shown under the name of the logged-in student.
			assertEquals("李明", text(again, R.id.news_notice_reply_name_tv));
			assertEquals(View.GONE, again.replyButton.getVisibility());
		} finally {
			// where returns a new list, so removing rows from the table while looping over that
			// list leaves the loop undisturbed.
			for (JsonObject r : where(server, "notice_replies", "uid", TestBackend.STUDENT_ID)) {
				server.table("notice_replies").remove(r);
			}
		}
	}

	@Test
	public void anEmptyReplyIsNotSent() throws Exception {
		Intent form = new Intent().putExtra("msgid", 1).putExtra("receiver", TestBackend.TEACHER_ID);
		NewsNoticeReplyActivity reply = Robolectric.buildActivity(NewsNoticeReplyActivity.class, form).setup().get();
		((TextView) reply.findViewById(R.id.discuss_content)).setText("   ");
		reply.findViewById(R.id.btn1).performClick();
		// The toast appears only after the click is handled, hence the wait before the other
		// checks.
		waitFor(() -> "请输入内容".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(false, reply.isFinishing());
		assertEquals(0, where(server, "notice_replies", "uid", TestBackend.STUDENT_ID).size());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
