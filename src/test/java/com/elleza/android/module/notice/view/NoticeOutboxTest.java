/*
 * Robolectric tests of the teacher's notice screen, each logged in as the teacher.
 * NoticeMainFragment is hosted either in a bare FragmentActivity or, when reached from the message
 * list, in NewsNoticeActivity. Its right tab shows NoticeOutboxFragment, whose rows open send
 * details and can be deleted by long press. Writing goes from NoticeSendActivity through
 * NoticeSelectContactActivity, where whole groups are checked or members are picked in
 * GroupDetailsActivity, and each screen's result is handed back by hand with receiveResult. Sent
 * notices are checked in the notice_outbox and notice_inbox tables and removed again in finally.
 */
package com.elleza.android.module.notice.view;

import static com.elleza.android.module.notice.NoticeTestSupport.longPress;
import static com.elleza.android.TestBackend.row;
import static com.elleza.android.TestBackend.rows;
import static com.elleza.android.TestBackend.tap;
import static com.elleza.android.TestBackend.waitFor;
import static com.elleza.android.module.notice.NoticeTestSupport.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.news.view.NewsMainActivity;
import com.elleza.android.module.news.view.NewsNoticeActivity;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The teacher's notice screen (NoticeMainFragment: 收件箱/发件箱 and the write button, reached by 消息 →
 * 通知) with the sent list, and writing a notice to picked groups or to picked members of a group.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeOutboxTest {

	/**
	 * Set from the teacher login before each test.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = TestBackend.loginTeacher();
	}

	@Test
	public void outboxListsSentNoticesAndOpensTheirDetails() throws Exception {
		FragmentActivity host = host();
		NoticeMainFragment main = mainFragment(host);
		NoticeOutboxFragment sent = outbox(main);
		ListView list = sent.listView.getRefreshableView();
		// Outbox rows belong to the teacher by senderId, so the wait ends when all of them are
		// listed.
		int mine = where(server, "notice_outbox", "senderId", TestBackend.TEACHER_ID).size();
		waitFor(() -> rows(list) == mine);
		int position = position(sent, 1);
		View item = tap(list, position);
		// The status text of seeded notice 1 reads 1/2.
		assertEquals("状态：1/2", ((TextView) item.findViewById(R.id.notice_outbox_status)).getText().toString());

		// The fragment sits in a bare FragmentActivity, so the activities it starts are recorded
		// on that host.
		Intent details = shadowOf(host).getNextStartedActivity();
		assertEquals(NoticeSendDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(1, details.getIntExtra("msgid", 0));
		assertEquals(1, details.getIntExtra("summaryid", 0));
	}

	@Test
	public void aLongPressDeletesASentNotice() throws Exception {
		// A throwaway sent notice with the next free id and empty receivers and recipientIds, so
		// no seeded row is deleted.
		JsonObject extra = new JsonObject();
		int id = server.nextId("notice_outbox");
		extra.addProperty("id", id);
		extra.addProperty("senderId", TestBackend.TEACHER_ID);
		extra.addProperty("content", "作废的通知");
		extra.addProperty("date", "2026-12-14 08:00:00");
		extra.add("receivers", new JsonArray());
		extra.add("recipientIds", new JsonArray());
		server.table("notice_outbox").add(extra);
		try {
			NoticeOutboxFragment sent = outbox(mainFragment(host()));
			ListView list = sent.listView.getRefreshableView();
			waitFor(() -> position(sent, id) >= 0);
			int before = rows(list);
			longPress(list, position(sent, id));
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> rows(list) == before - 1);
			assertNull(server.find("notice_outbox", id));
		} finally {
			server.table("notice_outbox").remove(extra);
		}
	}

	@Test
	public void writesANoticeFromTheMessageCentreThatAStudentFindsInNotices() throws Exception {
		// 消息 → 通知: NewsNoticeActivity holds NoticeMainFragment, whose bar is the only one
		NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		assertEquals(View.VISIBLE, news.findViewById(R.id.news_main_ll_notice).getVisibility());
		news.findViewById(R.id.news_main_ll_notice).performClick();
		NewsNoticeActivity host = Robolectric.buildActivity(NewsNoticeActivity.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		// With NoticeMainFragment inside, the host's own title bar is hidden.
		assertEquals(View.GONE, host.findViewById(R.id.titlebar).getVisibility());
		NoticeMainFragment main = (NoticeMainFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_fl);
		// pager is set only once the fragment's view exists, so the test waits for it before
		// switching tabs.
		waitFor(() -> main.pager != null);
		NoticeOutboxFragment sent = outbox(main);
		// The first load must finish so that the reload after sending can later be seen putting
		// the new notice on top.
		waitFor(() -> sent.messages.size() > 0);
		// The left title button is the write button, and it starts NoticeSendActivity for result.
		main.titlebar.getLeftBtn().performClick();
		Intent write = shadowOf(host).getNextStartedActivityForResult().intent;
		NoticeSendActivity send = Robolectric.buildActivity(NoticeSendActivity.class, write).setup().get();

		NoticeSelectContactActivity pick = openPicker(send);
		ListView groups = pick.listView.getRefreshableView();
		waitFor(() -> rows(groups) == 2);
		// The checkbox picks the whole group C1, with no member screen.
		row(groups, position(pick.groups, "C1")).findViewById(R.id.notice_select_contact_group_cb).performClick();
		pickDone(send, pick);
		// The recipients line shows each picked group's name after a To： prefix, followed by
		// trailing spaces.
		assertEquals("To： 高一（3）班    ", ((TextView) send.findViewById(R.id.notice_send_names_tv)).getText().toString());

		// The inbox size before sending lets removeNewest drop exactly the rows the send adds.
		int before = server.table("notice_inbox").size();
		try {
			sendText(send, "下周一升旗仪式，请穿校服。");
			// Handing RESULT_OK to the host is what triggers the outbox reload checked below.
			shadowOf(host).receiveResult(write, Activity.RESULT_OK, null);
			JsonObject out = newest();
			assertEquals("下周一升旗仪式，请穿校服。", out.get("content").getAsString());
			// C1 has two members, so one notice to the group adds two inbox rows, exactly one of
			// them for the student.
			assertEquals(before + 2, server.table("notice_inbox").size());
			assertEquals(1, where(server, "notice_inbox", "msgId", out.get("id").getAsInt()).stream()
					.filter(n -> n.get("uid").getAsInt() == TestBackend.STUDENT_ID).count());
			// the outbox was reloaded from the first page: the new notice is on top
			waitFor(() -> sent.messages.size() > 0 && sent.messages.get(0).getId() == out.get("id").getAsInt());

			// the student 李明 finds it in 通知
			TestBackend.login();
			NoticeListFragment inbox = NoticeInboxTest.inbox(Robolectric.buildActivity(NewsNoticeActivity.class).setup().get());
			waitFor(() -> inbox.notices.stream().anyMatch(n -> n.getMsgId() == out.get("id").getAsInt()));
		} finally {
			removeNewest(before);
		}
	}

	@Test
	public void writesANoticeToPickedMembersOfAGroup() throws Exception {
		NoticeSendActivity send = Robolectric.buildActivity(NoticeSendActivity.class).setup().get();
		NoticeSelectContactActivity pick = openPicker(send);
		ListView groups = pick.listView.getRefreshableView();
		waitFor(() -> rows(groups) == 2);
		// The detail button of a group opens GroupDetailsActivity for result instead of checking
		// the whole group.
		row(groups, position(pick.groups, "C1")).findViewById(R.id.notice_select_contact_group_detail).performClick();
		Intent open = shadowOf(pick).getNextStartedActivityForResult().intent;
		GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
		ListView members = details.listView.getRefreshableView();
		waitFor(() -> rows(members) == 2);
		// The test does not rely on member order, so 王芳's row is found by name.
		int wang = -1;
		for (int i = 0; i < 2; i++) {
			if ("王芳".equals(((TextView) row(members, i).findViewById(R.id.notice_select_contact_ll_name)).getText()
					.toString())) {
				wang = i;
			}
		}
		tap(members, wang);
		// btn2 confirms the pick and closes the member screen with its result.
		details.findViewById(R.id.btn2).performClick();
		assertTrue(details.isFinishing());
		shadowOf(pick).receiveResult(open, Activity.RESULT_OK, shadowOf(details).getResultIntent());
		// A group with only some members picked is renamed with (部分) in the picker.
		assertEquals("高一（3）班(部分)", pick.groups.get(position(pick.groups, "C1")).getName());
		pickDone(send, pick);

		int before = server.table("notice_inbox").size();
		try {
			sendText(send, "王芳同学请到办公室来一趟。");
			List<JsonObject> delivered = where(server, "notice_inbox", "msgId", newest().get("id").getAsInt());
			assertEquals(1, delivered.size());
			// Only the picked member 王芳 gets the notice, as the single inbox row for STUDENT2_ID.
			assertEquals(TestBackend.STUDENT2_ID, delivered.get(0).get("uid").getAsInt());
		} finally {
			removeNewest(before);
		}
	}

	@Test
	public void membersPickedBeforeAPullUpStayPicked() throws Exception {
		NoticeSendActivity send = Robolectric.buildActivity(NoticeSendActivity.class).setup().get();
		NoticeSelectContactActivity pick = openPicker(send);
		ListView groups = pick.listView.getRefreshableView();
		waitFor(() -> rows(groups) == 2);
		row(groups, position(pick.groups, "C1")).findViewById(R.id.notice_select_contact_group_detail).performClick();
		Intent open = shadowOf(pick).getNextStartedActivityForResult().intent;
		GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
		ListView members = details.listView.getRefreshableView();
		waitFor(() -> rows(members) == 2);
		tap(members, 0);
		// a pull-up at the end of the list: C1 has no second page
		new MemberListLoader(details).loadPage(2);
		details.findViewById(R.id.btn2).performClick();
		shadowOf(pick).receiveResult(open, Activity.RESULT_OK, shadowOf(details).getResultIntent());
		assertEquals("高一（3）班(部分)", pick.groups.get(position(pick.groups, "C1")).getName());
	}

	@Test
	public void aNoticeNeedsRecipientsAndText() throws Exception {
		NoticeSendActivity send = Robolectric.buildActivity(NoticeSendActivity.class).setup().get();
		((EditText) send.findViewById(R.id.notice_send_et)).setText("没有接收人");
		// txtBtn is the send button; with text but no recipients it only shows a toast.
		send.findViewById(R.id.txtBtn).performClick();
		assertEquals("请选择发送对象", ShadowToast.getTextOfLatestToast());

		NoticeSelectContactActivity pick = openPicker(send);
		ListView groups = pick.listView.getRefreshableView();
		waitFor(() -> rows(groups) == 2);
		row(groups, position(pick.groups, "XS1")).findViewById(R.id.notice_select_contact_group_cb).performClick();
		pickDone(send, pick);
		((EditText) send.findViewById(R.id.notice_send_et)).setText("  ");
		send.findViewById(R.id.txtBtn).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertTrue(!send.isFinishing());
		// The outbox still holds only its two seeded rows, so nothing was sent.
		assertEquals(2, server.table("notice_outbox").size());
	}

	/** a tap on the recipients line opens the group picker */
	private static NoticeSelectContactActivity openPicker(NoticeSendActivity send) {
		// The recipients line starts the picker for result, read from the started-for-result
		// record.
		send.findViewById(R.id.notice_send_names_tv).performClick();
		Intent intent = shadowOf(send).getNextStartedActivityForResult().intent;
		assertEquals(NoticeSelectContactActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(NoticeSelectContactActivity.class, intent).setup().get();
	}

	/** the picker's OK button hands the picked groups back to the write screen */
	private static void pickDone(NoticeSendActivity send, NoticeSelectContactActivity pick) {
		pick.findViewById(R.id.btn2).performClick();
		assertTrue(pick.isFinishing());
		// The result is delivered against a new intent naming the picker class rather than the
		// intent openPicker read.
		shadowOf(send).receiveResult(pickerIntent(send), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
	}

	private static Intent pickerIntent(NoticeSendActivity send) {
		return new Intent(send, NoticeSelectContactActivity.class);
	}

	private static void sendText(NoticeSendActivity send, String text) throws Exception {
		((EditText) send.findViewById(R.id.notice_send_et)).setText(text);
		send.findViewById(R.id.txtBtn).performClick();
		// Sending finishes the write screen only after the click returns, so the test waits before
		// reading its result code.
		waitFor(send::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
	}

	/**
	 * The newest sent notice is taken as the last row of the outbox table.
	 */
	private JsonObject newest() {
		JsonArray out = server.table("notice_outbox");
		return out.get(out.size() - 1).getAsJsonObject();
	}

	/** takes the notice sent by the test out of the outbox and the inboxes again */
	private void removeNewest(int inboxBefore) {
		// Inbox rows are dropped from the end until the table is back to the size taken before
		// sending.
		JsonArray inbox = server.table("notice_inbox");
		while (inbox.size() > inboxBefore) {
			inbox.remove(inbox.size() - 1);
		}
		JsonObject out = newest();
		// The last outbox row is removed only if its id is above 2, so the rows with ids 1 and 2
		// stay when no send happened.
		if (out.get("id").getAsInt() > 2) {
			server.table("notice_outbox").remove(out);
		}
	}

	private static FragmentActivity host() {
		// A bare host activity for placing NoticeMainFragment without any screen of its own.
		return Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	private static NoticeMainFragment mainFragment(FragmentActivity host) throws Exception {
		NoticeMainFragment main = new NoticeMainFragment();
		// The fragment goes into android.R.id.content, and pending transactions are run at once so
		// its view is built before the wait.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> main.pager != null);
		return main;
	}

	/** the 发件箱 tab; the write button shows only there */
	private static NoticeOutboxFragment outbox(NoticeMainFragment main) throws Exception {
		// Switches to the 发件箱 tab, then waits until the pager shows page 1 and that page's view
		// exists.
		main.rightTab.performClick();
		waitFor(() -> main.pager.getCurrentItem() == 1 && main.fragments.get(1).getView() != null);
		assertEquals(View.VISIBLE, main.titlebar.getLeftBtn().getVisibility());
		return (NoticeOutboxFragment) main.fragments.get(1);
	}

	/**
	 * Returns -1 when no loaded message has the id.
	 */
	private static int position(NoticeOutboxFragment f, int id) {
		for (int i = 0; i < f.messages.size(); i++) {
			if (f.messages.get(i).getId() == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Fails with the missing sid instead of returning -1, so a missing seed group is reported by
	 * name.
	 */
	private static int position(List<com.elleza.android.module.notice.service.model.Group> groups, String sid) {
		for (int i = 0; i < groups.size(); i++) {
			if (sid.equals(groups.get(i).getSid())) {
				return i;
			}
		}
		throw new AssertionError("no group " + sid);
	}
}
