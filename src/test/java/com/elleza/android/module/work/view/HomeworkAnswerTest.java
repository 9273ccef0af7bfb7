/*
 * Runs the answering screen for homework 1 of course 1 against the backend from TestBackend.login.
 * Before each test the homework_answers rows of uid 2 are cleared, so the homework starts
 * unanswered. The tests fill the three question pages held in the edit fragment's pageViews and
 * submit through the titlebar's right button. They then read both the stored answer row and the
 * result fragment's texts. Other tests cover the order of multiple-choice ids, the next arrow, and
 * a homework already answered opening on its result.
 */
package com.elleza.android.module.work.view;

import static com.elleza.android.TestBackend.check;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Answering homework 1 of course 1 (single choice, multiple choice, true/false) as the student
 * 李明 in WorkMainAcivity: the answers are submitted and the result page shows the score.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAnswerTest {

	private BackendServer server;

	@Before
	public void setUp() {
		// The logged-in student has uid 2, the uid the cleanup below and answer(2, 1) look for.
		server = TestBackend.login();
		// homework 1 not yet handed in by 李明
		for (JsonElement e : server.table("homework_answers").deepCopy()) {
			if (e.getAsJsonObject().get("uid").getAsInt() == 2) {
				server.table("homework_answers").remove(e);
			}
		}
	}

	@Test
	public void answeredHomeworkIsSubmittedAndItsResultShown() throws Exception {
		Intent intent = new Intent().putExtra("workId", 1).putExtra("courseId", 1).putExtra("workName", "第一章作业");
		WorkMainAcivity activity = Robolectric.buildActivity(WorkMainAcivity.class, intent).setup().get();
		ExerciseEditFragment edit = activity.answerFragment;
		// The questions load from the backend, so the test waits until the fragment is shown and
		// all three pages are built.
		waitFor(() -> edit.isVisible() && edit.pageViews != null && edit.pageViews.size() == 3);

		// 单选：疑是地上霜（对）
		radios(edit.pageViews.get(0)).check(111);
		// 多选：举头望明月 + 飞流直下三千尺（对）
		check(edit.pageViews.get(1), 121);
		check(edit.pageViews.get(1), 122);
		// 判断：错（答错）
		radios(edit.pageViews.get(2)).check(0);

		// The right titlebar button submits the answers and switches to the result fragment.
		activity.titlebar.getReghtBtn().performClick();
		ExerciseResultFragment result = activity.resultFragment;
		waitFor(() -> result.isVisible() && result.workNameView.getText().length() > 0);

		JsonObject stored = answer(2, 1);
		// Two of three answers are right and score 20, which is 10 points each, as the seeded
		// result of 1 correct and 10 in the last test also fits.
		assertEquals(20, stored.get("score").getAsInt());
		assertEquals(2, stored.get("correct").getAsInt());
		// Answers are stored in question order, with the ids of a multiple choice joined by
		// commas.
		assertEquals("[{\"answer\":\"111\",\"id\":11},{\"answer\":\"121,122\",\"id\":12},{\"answer\":\"N\",\"id\":13}]",
				stored.get("answer").toString());
		assertEquals("作业得分：20分", result.workNameView.getText().toString());
		// The rate is 2 of 3 cut down to a whole percent: 66.6 gives 66%.
		assertEquals("答题得分率：66%", result.answerRateView.getText().toString());
		assertTrue(!edit.isVisible());
	}

	@Test
	public void untickingAChoiceLeavesTheOtherIdsWhole() throws Exception {
		Intent intent = new Intent().putExtra("workId", 1).putExtra("courseId", 1).putExtra("workName", "第一章作业");
		WorkMainAcivity activity = Robolectric.buildActivity(WorkMainAcivity.class, intent).setup().get();
		ExerciseEditFragment edit = activity.answerFragment;
		waitFor(() -> edit.isVisible() && edit.pageViews != null && edit.pageViews.size() == 3);

		// Holding on to the returned checkbox lets the test untick it again.
		CheckBox first = check(edit.pageViews.get(1), 121);
		check(edit.pageViews.get(1), 122);
		first.setChecked(false);
		// Unticking 121 must drop only that id, leaving "122" whole rather than a leftover piece
		// of "121,122".
		assertEquals("122", edit.workModels.get(1).getSelectedIdString());
		first.setChecked(true);
		// Ticking again appends at the end, so the string follows the order of ticking, not the
		// order of ids.
		assertEquals("122,121", edit.workModels.get(1).getSelectedIdString());
	}

	@Test
	public void nextArrowGoesFromTheFirstQuestionToTheSecond() throws Exception {
		Intent intent = new Intent().putExtra("workId", 1).putExtra("courseId", 1).putExtra("workName", "第一章作业");
		WorkMainAcivity activity = Robolectric.buildActivity(WorkMainAcivity.class, intent).setup().get();
		ExerciseEditFragment edit = activity.answerFragment;
		waitFor(() -> edit.isVisible() && edit.pageViews != null && edit.pageViews.size() == 3);
		// From page 0 the next arrow must move the pager to page 1.
		edit.nextButton.performClick();
		assertEquals(1, edit.viewPager.getCurrentItem());
	}

	@Test
	public void finishedHomeworkOpensOnItsResultAndCanBeAnsweredAgain() throws Exception {
		// Seeds a finished answer by uid 2 with one correct question and score 10, so the screen
		// opens on the result instead of the questions.
		JsonObject done = new JsonObject();
		done.addProperty("id", server.nextId("homework_answers"));
		done.addProperty("uid", 2);
		done.addProperty("homeworkId", 1);
		done.add("answer", com.google.gson.JsonParser.parseString("[{\"id\":11,\"answer\":\"111\"}]"));
		done.addProperty("correct", 1);
		done.addProperty("score", 10);
		done.addProperty("answerCount", 1);
		done.addProperty("submitTime", "2026-12-10 10:00");
		server.table("homework_answers").add(done);

		Intent intent = new Intent().putExtra("workId", 1).putExtra("courseId", 1).putExtra("workName", "第一章作业");
		WorkMainAcivity activity = Robolectric.buildActivity(WorkMainAcivity.class, intent).setup().get();
		ExerciseResultFragment result = activity.resultFragment;
		waitFor(() -> result.isVisible() && result.workNameView.getText().length() > 0);
		assertEquals("作业得分：10分", result.workNameView.getText().toString());
		assertTrue(!activity.answerFragment.isVisible());

		// 重新答题
		result.getView().findViewById(R.id.re_answer_ll).performClick();
		ExerciseEditFragment edit = activity.answerFragment;
		waitFor(() -> edit.isVisible() && edit.pageViews.size() == 3);
		assertTrue(!result.isVisible());
	}

	private static RadioGroup radios(View page) {
		return (RadioGroup) page.findViewById(R.id.exercise_edit_item_radio_Group);
	}

	/**
	 * Returns the first stored row for that user and homework, or fails the test when submission
	 * stored none.
	 */
	private JsonObject answer(int uid, int homeworkId) {
		for (JsonElement e : server.table("homework_answers")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("uid").getAsInt() == uid && a.get("homeworkId").getAsInt() == homeworkId) {
				return a;
			}
		}
		throw new AssertionError("no answer stored");
	}
}
