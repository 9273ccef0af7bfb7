/*
 * Checks the discussion screens against the test backend with the seeded student logged in. A
 * topic page is opened from an Intent holding topicId. Its replies load asynchronously and are
 * awaited until they match the server's row count. The comment, new-topic and reply buttons start
 * DiscussFormActivity for a result. That form is built from the captured Intent, filled in and
 * submitted, and its stored row is read back from the server. The result is then delivered to the
 * topic page by hand with receiveResult. Report tests build DiscussReportActivity directly and
 * check topic_reports and the toast.
 */
package com.elleza.android.module.discuss.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.discuss.service.model.Reply;
import com.elleza.android.widegt.Titlebar;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The topic page (DiscussHomeActivity) with its replies, the comment form (DiscussFormActivity)
 * and the report screen (DiscussReportActivity), against the backend replacement. The user is the
 * seeded student 李明 (id 2), a member of course 1 (topic 1) but not of course 2 (topic 3).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussHomeActivityTest {

	/**
	 * The logged-in backend, read directly by the row helpers below.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
	}

	@Test
	public void topicPageShowsTheTopicAndItsReplies() throws Exception {
		// openTopic returns once the header view exists; the replies may still be loading.
		DiscussHomeActivity activity = openTopic(1);

		assertEquals("李明", text(activity.headerView, R.id.discuss_home_head_name));
		assertEquals("李白的《静夜思》大家怎么理解？", text(activity.headerView, R.id.discuss_home_head_content));
		// The reply list size is compared with the server's count for topic 1, so the header's
		// count text is checked against the same number.
		waitFor(() -> activity.replies.size() == replyCount(1));
		assertEquals("评论（" + replyCount(1) + "）", text(activity.headerView, R.id.discuss_home_head_topic));
		// The empty-state block is hidden because the topic has replies.
		assertEquals(View.GONE, activity.headerView.findViewById(R.id.discuss_home_head_ll_empty).getVisibility());

		// the reply to a reply is shown with the replied user in front
		View row = activity.adapter.getView(1, null, null);
		// The reply to a reply shows "@" and the replied user's name before its own text.
		assertEquals("@张老师 谢谢老师！", text(row, R.id.discuss_home_item_text));
		assertEquals("张老师", text(activity.adapter.getView(0, null, null), R.id.discuss_home_item_name));
		// topic 1 is the student's own: he may delete it, so delete shows instead of report
		assertEquals(View.VISIBLE, activity.findViewById(R.id.discuss_home_ll_delete).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.discuss_home_ll_report).getVisibility());
	}

	@Test
	public void commentIsPostedThroughTheFormAndTheListReloads() throws Exception {
		DiscussHomeActivity activity = openTopic(1);
		int before = replyCount(1);
		waitFor(() -> activity.replies.size() == before);

		// The comment button starts the form for a result with formType 1.
		activity.findViewById(R.id.discuss_home_ll_comment).performClick();
		Intent form = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DiscussFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(1, form.getIntExtra("formType", -1));

		// The form is built from the captured Intent; setting the text and pressing the title
		// bar's right button submits it.
		DiscussFormActivity formActivity = Robolectric.buildActivity(DiscussFormActivity.class, form).setup().get();
		((TextView) formActivity.findViewById(R.id.discuss_content)).setText("我觉得是思乡");
		((Titlebar) formActivity.findViewById(R.id.bar)).getReghtBtn().performClick();
		// The form finishes with RESULT_OK once the server has taken the reply, so the row count
		// is already one higher.
		waitFor(formActivity::isFinishing);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(formActivity).getResultCode());
		assertEquals(before + 1, replyCount(1));

		// The result is delivered by hand; on RESULT_OK the topic page reloads its replies.
		Shadows.shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null);
		waitFor(() -> activity.replies.size() == before + 1);
		// The new reply is at index before, the end of the reloaded list.
		Reply last = activity.replies.get(before);
		assertEquals("我觉得是思乡", last.getContent());
		assertEquals(TestBackend.STUDENT_ID, last.getSender().getId());
	}

	@Test
	public void newTopicIsStartedFromTheTopicPageInItsCourse() throws Exception {
		DiscussHomeActivity activity = openTopic(1);
		((Titlebar) activity.findViewById(R.id.bar)).findViewById(R.id.txtBtn).performClick();
		// The title bar's text button starts a new-topic form with formType 0 and the topic's
		// course, 1, in the id extra.
		Intent form = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(0, form.getIntExtra("formType", -1));
		assertEquals(1, form.getIntExtra("id", 0));

		DiscussFormActivity formActivity = Robolectric.buildActivity(DiscussFormActivity.class, form).setup().get();
		((TextView) formActivity.findViewById(R.id.discuss_content)).setText("新话题：杜甫");
		((Titlebar) formActivity.findViewById(R.id.bar)).getReghtBtn().performClick();
		waitFor(formActivity::isFinishing);

		// lastRow gives the newest row, the topic just posted.
		JsonObject stored = lastRow("topics");
		assertEquals("新话题：杜甫", stored.get("content").getAsString());
		assertEquals(1, stored.get("course").getAsInt());
		assertEquals(TestBackend.STUDENT_ID, stored.get("senderId").getAsInt());
		// the posted draft is cleared
		assertEquals("", com.elleza.android.app.StuApp.getUserInfo().getUserUnpostContent());

		// the topic page that opened the form closes behind it
		Shadows.shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null);
		// A RESULT_OK from the new-topic form makes the topic page finish.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickedPictureIsPostedAfterTheFriendListIsLeftWithBack() throws Exception {
		DiscussHomeActivity activity = openTopic(1);
		((Titlebar) activity.findViewById(R.id.bar)).findViewById(R.id.txtBtn).performClick();
		Intent form = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		DiscussFormActivity formActivity = Robolectric.buildActivity(DiscussFormActivity.class, form).setup().get();
		// Writes a real 40x30 PNG so the form has a readable image behind the picked URI.
		File picture = new File(Environment.getExternalStorageDirectory(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		DiscussFormFragment fragment = formActivity.discussFormFragment;
		// The picture result is delivered straight to the fragment with request code 101 and a
		// file URI for the PNG. The cancelled request 3 that follows must not drop the picked
		// picture.
		fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/photo.png")));
		fragment.onActivityResult(3, Activity.RESULT_CANCELED, null); // 好友列表, back
		((TextView) formActivity.findViewById(R.id.discuss_content)).setText("配图的话题");
		((Titlebar) formActivity.findViewById(R.id.bar)).getReghtBtn().performClick();
		waitFor(formActivity::isFinishing);
		// The stored resourceUrl starts with the file scheme of the picked image.
		assertTrue(lastRow("topics").get("resourceUrl").getAsString().startsWith("file://"));
	}

	@Test
	public void ownTopicIsDeletedAfterConfirming() throws Exception {
		DiscussHomeActivity activity = openTopic(1);
		activity.findViewById(R.id.discuss_home_ll_delete).performClick();
		// The delete button opens a confirmation; its positive button runs the delete, after which
		// the page finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(activity::isFinishing);

		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		// server.find gives null for the removed topic, and a reply count of 0 shows its replies
		// were removed with it.
		assertEquals(null, server.find("topics", 1));
		assertEquals(0, replyCount(1));
	}

	@Test
	public void emptyCommentIsRefusedWithoutPosting() throws Exception {
		int before = replyCount(1);
		// The form Intent is built by hand for a comment (formType 1) on topic 1, without a topic
		// page.
		Intent form = new Intent().putExtra("formType", 1).putExtra("id", 1);
		form.setClass(org.robolectric.RuntimeEnvironment.getApplication(), DiscussFormActivity.class);
		DiscussFormActivity formActivity = Robolectric.buildActivity(DiscussFormActivity.class, form).setup().get();
		((TextView) formActivity.findViewById(R.id.discuss_content)).setText("   ");
		((Titlebar) formActivity.findViewById(R.id.bar)).getReghtBtn().performClick();
		waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));

		// The form stays open and no reply is added.
		assertTrue(!formActivity.isFinishing());
		assertEquals(before, replyCount(1));
	}

	@Test
	public void replyToAReplyNamesTheRepliedUser() throws Exception {
		DiscussHomeActivity activity = openTopic(1);
		waitFor(() -> activity.replies.size() == replyCount(1));

		// tap the teacher's reply, then "回复" in the operation dialog
		View row = activity.adapter.getView(0, null, null);
		// The listener is given list position 1 for the row built from adapter index 0. It must
		// map that position to the teacher's reply, as the stored atUserId shows.
		activity.itemClickListener.onItemClick(null, row, 1, 0);
		AlertDialog operations = ShadowAlertDialog.getLatestAlertDialog();
		// The operation dialog's comment entry starts the reply form with formType 2.
		operations.findViewById(R.id.discuss_operate_ll_comment).performClick();
		Intent form = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(2, form.getIntExtra("formType", -1));

		DiscussFormActivity formActivity = Robolectric.buildActivity(DiscussFormActivity.class, form).setup().get();
		((TextView) formActivity.findViewById(R.id.discuss_content)).setText("老师说得对");
		((Titlebar) formActivity.findViewById(R.id.bar)).getReghtBtn().performClick();
		waitFor(formActivity::isFinishing);

		JsonObject stored = lastRow("topic_replies");
		assertEquals("老师说得对", stored.get("content").getAsString());
		// The reply records the replied user's id and name in atUserId and atUserName.
		assertEquals(TestBackend.TEACHER_ID, stored.get("atUserId").getAsInt());
		assertEquals("张老师", stored.get("atUserName").getAsString());
	}

	@Test
	public void commentingOutsideTheCourseGroupAsksToJoinFirst() throws Exception {
		// topic 3 belongs to course 2, which the student has not added
		DiscussHomeActivity activity = openTopic(3);
		// Commenting on a topic of a course the student has not added opens a join dialog instead
		// of the form.
		activity.findViewById(R.id.discuss_home_ll_comment).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Joining goes to the server first, so the test waits for the form Intent to be queued.
		waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);

		// joined: the course is now the student's, and the comment form opens
		Intent form = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DiscussFormActivity.class.getName(), form.getComponent().getClassName());
		// After joining, the topic's isMyCourse is true, the server has the selection row, and the
		// page's result carries courseSelected "y".
		assertTrue(activity.topic.isMyCourse());
		assertTrue(selected(TestBackend.STUDENT_ID, 2));
		assertEquals("y", Shadows.shadowOf(activity).getResultIntent().getStringExtra("courseSelected"));
	}

	@Test
	public void missingTopicClosesThePage() throws Exception {
		// No topic has id 9999, so the page closes and shows a toast.
		Intent intent = new Intent().putExtra("topicId", 9999);
		DiscussHomeActivity activity = Robolectric.buildActivity(DiscussHomeActivity.class, intent).setup().get();
		waitFor(activity::isFinishing);
		assertEquals("抱歉该话题，已经不存在！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportIsSentWithTheCheckedType() throws Exception {
		// reportId is stored as targetId, and checking the third radio button stores type 3.
		Intent intent = new Intent().putExtra("reportId", 103);
		DiscussReportActivity activity = Robolectric.buildActivity(DiscussReportActivity.class, intent).setup().get();
		((android.widget.RadioButton) activity.findViewById(R.id.discuss_report_type_3)).setChecked(true);
		((TextView) activity.findViewById(R.id.discuss_report_content)).setText("骂人");
		((Titlebar) activity.findViewById(R.id.bar)).getReghtBtn().performClick();
		waitFor(activity::isFinishing);

		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
		JsonObject report = lastRow("topic_reports");
		assertEquals(103, report.get("targetId").getAsInt());
		assertEquals(3, report.get("type").getAsInt());
		assertEquals("骂人", report.get("content").getAsString());
		assertEquals(TestBackend.STUDENT_ID, report.get("uid").getAsInt());
	}

	@Test
	public void reportOfAnUnknownTopicFails() throws Exception {
		// An unknown target makes the report fail with a toast, and the screen stays open.
		Intent intent = new Intent().putExtra("reportId", 9999);
		DiscussReportActivity activity = Robolectric.buildActivity(DiscussReportActivity.class, intent).setup().get();
		((Titlebar) activity.findViewById(R.id.bar)).getReghtBtn().performClick();
		waitFor(() -> "举报失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!activity.isFinishing());
	}

	// ---- helpers ----

	private DiscussHomeActivity openTopic(int topicId) throws Exception {
		Intent intent = new Intent().putExtra("topicId", topicId);
		DiscussHomeActivity activity = Robolectric.buildActivity(DiscussHomeActivity.class, intent).setup().get();
		// Only the header is awaited; tests that need replies wait for them on their own.
		waitFor(() -> activity.headerView != null);
		return activity;
	}

	/**
	 * Counts the server's reply rows whose topicId matches, the number the page's list must reach.
	 */
	private int replyCount(int topicId) {
		int n = 0;
		for (JsonElement e : server.table("topic_replies")) {
			if (e.getAsJsonObject().get("topicId").getAsInt() == topicId) {
				n++;
			}
		}
		return n;
	}

	/**
	 * True if course_selections holds a row for this uid and courseId.
	 */
	private boolean selected(int uid, int courseId) {
		for (JsonElement e : server.table("course_selections")) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("uid").getAsInt() == uid && s.get("courseId").getAsInt() == courseId) {
				return true;
			}
		}
		return false;
	}

	private JsonObject lastRow(String table) {
		int n = server.table(table).size();
		// Reads the last appended row; an empty table makes get(-1) throw.
		return server.table(table).get(n - 1).getAsJsonObject();
	}

	/**
	 * Casts the found view to TextView, so an id that is missing or not a TextView fails the test
	 * here.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
