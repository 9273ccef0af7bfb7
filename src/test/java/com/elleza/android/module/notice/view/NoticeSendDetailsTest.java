/*
 * Drives the sent-notice detail screen as a logged-in teacher against the test backend. It opens
 * the activity with a message id and a summary id, then waits for the loaded text and receiver
 * line. It then checks the three tab counters and the fragment lists behind them, in tab order:
 * read, unread, replies. Last it switches to the reply tab and taps a reply, and checks that the
 * recorded intent opens a private-letter chat with the reply writer's id.
 */
package com.elleza.android.module.notice.view;

import static com.elleza.android.module.notice.NoticeTestSupport.listOf;
import static com.elleza.android.TestBackend.tap;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.privateletter.view.PrivateLetterDetailedListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 发送详情: a sent notice's text and receivers, who has read it, who has not, and the replies. */
@RunWith(RobolectricTestRunner.class)
public class NoticeSendDetailsTest {

	@Before
	public void setUp() throws Exception {
		// Logging in as the teacher comes first because the detail screen is the sender's view;
		// every test starts from this login.
		TestBackend.loginTeacher();
	}

	@Test
	public void showsReadUnreadAndRepliesOfASentNotice() throws Exception {
		// Both extras are 1, so the screen loads the first fixture notice and its summary.
		Intent intent = new Intent().putExtra("msgid", 1).putExtra("summaryid", 1);
		NoticeSendDetailsActivity activity = Robolectric.buildActivity(NoticeSendDetailsActivity.class, intent)
				.setup().get();
		TextView content = (TextView) activity.findViewById(R.id.send_detail_content);
		// The content arrives after setup returns, so the test waits until the view has text
		// before asserting on it.
		waitFor(() -> content.getText().length() > 0);
		assertEquals("周五下午三点开家长会，请通知家长准时参加。", content.getText().toString());
		assertEquals("高一（3）班", ((TextView) activity.findViewById(R.id.send_detail_receiver)).getText().toString());

		// 王芳 has read it, 李明 has not, 王芳 replied
		waitFor(() -> "已签收(1)".equals(activity.leftTab.getText().toString())
				&& "未签收(1)".equals(activity.middleTab.getText().toString())
				&& "回复(1)".equals(activity.rightTab.getText().toString()));
		// The fragments are indexed in tab order (0 read, 1 unread, 2 replies), and the casts
		// below depend on that order.
		ReceiverListFragment read = (ReceiverListFragment) activity.fragments.get(0);
		assertEquals("王芳", read.users.get(0).getName());
		UserListFragment unread = (UserListFragment) activity.fragments.get(1);
		// The unread list fills on its own schedule, apart from the tab label, so its size is
		// awaited before its first user is read.
		waitFor(() -> unread.users.size() == 1);
		assertEquals("李明", unread.users.get(0).getName());

		activity.rightTab.performClick();
		// Both the pager page and the tab's selected state must follow the click before the reply
		// fragment is inspected.
		waitFor(() -> activity.pager.getCurrentItem() == 2 && activity.rightTab.isSelected());
		ReplyListFragment replies = (ReplyListFragment) activity.fragments.get(2);
		waitFor(() -> replies.replies.size() == 1);
		assertEquals("收到，会准时参加。", replies.replies.get(0).getContent());

		// a reply opens a private letter to its writer
		tap(listOf(replies), 0);
		// Robolectric records the started intent instead of launching it; the reply's writer is
		// the second student, so userId must equal STUDENT2_ID.
		Intent letter = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrivateLetterDetailedListActivity.class.getName(), letter.getComponent().getClassName());
		assertEquals(TestBackend.STUDENT2_ID, letter.getIntExtra("userId", 0));
	}
}
