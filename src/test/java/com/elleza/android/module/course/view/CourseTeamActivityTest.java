/*
 * Exercises the course detail screen through the entry points other screens use. open() calls
 * Navigator.startCourseTeam from a bare caller activity and builds CourseTeamActivity from the
 * captured Intent. Each test then uses add/remove, the rating dialog, the share button or the
 * group arrow. It waits for the asynchronous answer to appear as a toast or a field change, then
 * checks the backend tables directly while holding the server's lock. CourseTestSupport snapshots
 * the selection, comment, update and share tables in setUp and puts them back in tearDown, so
 * changes made here do not reach other tests.
 */
package com.elleza.android.module.course.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.elleza.android.R;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.module.navigation.Navigator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The course detail (CourseTeamActivity) as Navigator.startCourseTeam opens it: the course data,
 * adding the course, rating it, sharing it with a friend, and a course that is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTeamActivityTest {

	private CourseTestSupport support;

	@Before
	public void setUp() {
		support = new CourseTestSupport();
	}

	@After
	public void tearDown() {
		support.restore();
	}

	/**
	 * A plain Activity acts as the caller, so the Intent is the one Navigator builds.
	 * startCourseTeam starts for a result, so the Intent is read from the for-result queue. The
	 * source "CourseMostList" and the 1 are passed through unchanged.
	 */
	private CourseTeamActivity open(int courseId) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.startCourseTeam(caller, courseId, "CourseMostList", 1);
		Intent intent = Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(CourseTeamActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheCourseAndAddsItToMyCourses() throws Exception {
		CourseTeamActivity activity = open(3);
		// The title is the first field awaited; the other fields are read only after it shows the
		// course.
		waitFor(() -> "英语口语入门".equals(activity.titleView.getText().toString()));
		assertEquals("英语", activity.typeView.getText().toString());
		assertEquals("5", activity.wareCountView.getText().toString());
		assertEquals(View.VISIBLE, activity.rightBtn.getVisibility());
		// open type 2 (公开) may be shared
		assertEquals(View.VISIBLE, activity.leftBtn.getVisibility());

		// Course 3 is not selected at the start, so rightBtn adds it here.
		activity.rightBtn.performClick();
		waitFor(() -> "添加课程小组成功".equals(ShadowToast.getTextOfLatestToast()));
		// selected(2) reads user 2's rows in course_selections on the server, proving the add
		// reached the backend and not only the screen.
		assertTrue(support.selected(2).contains(3));
		waitFor(() -> activity.selected == 1);

		// The result is read after finish: RESULT_OK with courseSelected "y" once a course has
		// been added.
		activity.finish();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		assertEquals("y", Shadows.shadowOf(activity).getResultIntent().getStringExtra("courseSelected"));
	}

	@Test
	public void ratesASelectedCourse() throws Exception {
		CourseTeamActivity activity = open(1);
		// The rating dialog is opened only after canCommentStar has become 1.
		waitFor(() -> activity.canCommentStar == 1);

		activity.findViewById(R.id.course_team_star_ll).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.course_detail_star_ratingBar)).setRating(2);
		// The rating bar is set to 2 on the dialog itself before OK is pressed.
		dialog.findViewById(R.id.course_detail_star_ok).performClick();

		waitFor(() -> "评分成功!".equals(ShadowToast.getTextOfLatestToast()));
		// star(2, 1) reads user 2's row for course 1 in course_comments; 2 is the value just sent.
		assertEquals(2, star(2, 1));
		// the bar shows the course's rating, now only this user's 2 stars
		assertEquals(2f, activity.ratingBar.getRating(), 0f);
	}

	@Test
	public void ownCourseOpenedBeforeMyCoursesLoadedOpensItsGroup() throws Exception {
		// a special topic's related course 1, one of 李明's; the 课程 tab was never opened
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// Opened through startCourseDetail with -1 and this source name, and without a
		// getMyCourses call, so the screen itself must find out that course 1 is selected.
		Navigator.startCourseDetail(caller, 1, -1, "CourseSpecialTopicRelateCourseFragments");
		Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
		CourseTeamActivity activity = Robolectric.buildActivity(CourseTeamActivity.class, intent).setup().get();
		View arrow = activity.findViewById(R.id.course_team_arrow_right);
		// The test waits for the arrow to become visible before clicking it.
		waitFor(() -> arrow.getVisibility() == View.VISIBLE);
		arrow.performClick();
		Intent group = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(NewMyGroupMainActivity_.class.getName(), group.getComponent().getClassName());
		// The group screen receives the same course id in its courseId extra.
		assertEquals(1, group.getIntExtra("courseId", 0));
	}

	@Test
	public void removesASelectedCourse() throws Exception {
		// Course 4 is selected at the start, so the same rightBtn removes it here.
		CourseTeamActivity activity = open(4);
		waitFor(() -> activity.selected == 1);
		activity.rightBtn.performClick();
		waitFor(() -> "删除课程小组成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(support.selected(2).contains(4));
		waitFor(() -> activity.selected == 0);
		// no longer selected: the info row does not lead to the course group
		waitFor(() -> activity.findViewById(R.id.course_team_arrow_right).getVisibility() == View.GONE);
	}

	@Test
	public void theLastSelectedCourseRemovedLeavesNoGroupToOpen() throws Exception {
		// the 课程 tab has loaded 李明's courses 4 and 1; after both are removed, none is selected
		CourseServiceImpl.getInstance().getMyCourses();
		// getMyCourses has already filled CourseServiceImpl. Each pass opens a fresh screen, and
		// the second pass removes the last selected course.
		for (int id : new int[] { 4, 1 }) {
			CourseTeamActivity activity = open(id);
			waitFor(() -> activity.selected == 1);
			activity.rightBtn.performClick();
			waitFor(() -> activity.selected == 0);
			waitFor(() -> activity.findViewById(R.id.course_team_arrow_right).getVisibility() == View.GONE);
		}
	}

	@Test
	public void aRatingWithoutStarsIsNotSent() throws Exception {
		CourseTeamActivity activity = open(1);
		waitFor(() -> activity.canCommentStar == 1);
		activity.findViewById(R.id.course_team_star_ll).performClick();
		// OK is pressed with the rating bar untouched, so no stars are chosen.
		ShadowDialog.getLatestDialog().findViewById(R.id.course_detail_star_ok).performClick();
		waitFor(() -> "至少评一星！".equals(ShadowToast.getTextOfLatestToast()));
		// The stored star for user 2 on course 1 stays at 4, so the rejected rating never reached
		// the server.
		assertEquals(4, star(2, 1));
	}

	@Test
	public void sharesTheCourseWithTheFriendPicked() throws Exception {
		CourseTeamActivity activity = open(2);
		waitFor(() -> activity.leftBtn.getVisibility() == View.VISIBLE);
		activity.leftBtn.performClick();
		// The share button starts a friend picker for a result; its Intent is kept so the reply
		// can be sent back to it.
		Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;

		// Delivers the picker's answer with result code 1 and friend id 3 in resultUserId, as if
		// the picker had returned.
		Shadows.shadowOf(activity).receiveResult(pick, 1, new Intent().putExtra("resultUserId", 3));
		waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		// The flag is ORed over every row, so other shares in the table do not matter; only a row
		// from 2 to 3 for course 2 sets it.
		boolean shared = false;
		// Iterates while holding the server's monitor, as every table read in CourseTestSupport
		// does.
		synchronized (support.server) {
			for (JsonElement e : support.server.table("course_shares")) {
				JsonObject s = e.getAsJsonObject();
				shared |= s.get("fromUid").getAsInt() == 2 && s.get("toUid").getAsInt() == 3
						&& s.get("courseId").getAsInt() == 2;
			}
		}
		assertTrue(shared);
	}

	@Test
	public void aCourseThatIsGoneClosesTheScreen() throws Exception {
		// Course 99 makes the screen finish on its own; the test waits for isFinishing and then
		// reads the toast.
		CourseTeamActivity activity = open(99);
		waitFor(activity::isFinishing);
		assertEquals("该课程已经不存在！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the star of the first course_comments row matching uid and courseId, or 0 when no
	 * row matches.
	 */
	private int star(int uid, int courseId) {
		synchronized (support.server) {
			for (JsonElement e : support.server.table("course_comments")) {
				JsonObject c = e.getAsJsonObject();
				if (c.get("uid").getAsInt() == uid && c.get("courseId").getAsInt() == courseId) {
					return c.get("star").getAsInt();
				}
			}
		}
		return 0;
	}
}
