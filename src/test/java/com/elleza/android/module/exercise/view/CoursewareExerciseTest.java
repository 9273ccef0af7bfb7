/*
 * Runs the exercises of courseware 1 in ExerciseMainActivity against the test backend, answering
 * through the edit fragment's question views and submitting with the title bar's right button.
 * Outcomes are checked on the ResultFragment's texts and in the backend's courseware_results
 * table, which lastAttempt reads by keeping the last matching row. setUp clears cached answers so
 * each test starts without saved choices. The last test drives CheckChangeListener directly on a
 * bare fragment and model, without an activity.
 */
package com.elleza.android.module.exercise.view;

import static com.elleza.android.TestBackend.check;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.module.work.model.WorkModel.HeadingType;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The exercises of courseware 1 (静夜思) in ExerciseMainActivity, answered by the student 李明:
 * the attempt is submitted and the result page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursewareExerciseTest {

	/**
	 * Set in setUp from the login so the tests can read the backend's tables.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
		// no answers saved on this device from an earlier attempt at courseware 1
		CacheStore.remove(ApiClient.buildLongKey(3005, 1));
		// Both keys use courseware id 1; removing them before every test keeps one test's saved
		// choices out of the next.
		CacheStore.remove(ApiClient.buildLongKey(3006, 1));
	}

	@Test
	public void answeredExercisesAreSubmittedAndTheResultShown() throws Exception {
		Intent intent = new Intent().putExtra("wareId", 1).putExtra("courseId", 1);
		ExerciseMainActivity activity = Robolectric.buildActivity(ExerciseMainActivity.class, intent).setup().get();
		ExerciseEditFragment edit = activity.editFragment;
		// Three views means every question has been built: single choice, multiple choice and
		// true/false, in the order they are answered below.
		waitFor(() -> edit.isVisible() && edit.viewList.size() == 3);

		((RadioGroup) edit.viewList.get(0).findViewById(R.id.exercise_edit_item_radio_Group)).check(101);
		// Question 2 takes several answers, so options 201 and 202 are both ticked through the
		// check helper.
		check(edit.viewList.get(1), 201);
		check(edit.viewList.get(1), 202);
		((RadioGroup) edit.viewList.get(2).findViewById(R.id.exercise_edit_item_radio_Group)).check(1);

		// The right title-bar button submits the answers, and the result fragment is then shown.
		activity.titlebar.getReghtBtn().performClick();
		ResultFragment result = activity.resultFragment;
		// Non-empty score text means the submission has come back, so the backend table is read
		// only after it.
		waitFor(() -> result.isVisible() && result.scoringText.getText().length() > 0);

		// uid 2 is the logged-in student.
		JsonObject attempt = lastAttempt(2, 1);
		assertEquals(3, attempt.get("correct").getAsInt());
		assertEquals(15, attempt.get("score").getAsInt());
		// All three answers are right, so the rate is 100% for this attempt and also as the best
		// so far.
		assertEquals("答题得分率：100%", result.scoringText.getText().toString());
		assertEquals("最高得分率：100%", result.avgText.getText().toString());
		// the list behind is told the new score
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		// The result intent hands the percentage, 100, to the screen that opened the exercises.
		assertEquals(100, Shadows.shadowOf(activity).getResultIntent().getIntExtra("score", -1));
	}

	@Test
	public void nextArrowGoesFromTheFirstQuestionToTheSecond() throws Exception {
		Intent intent = new Intent().putExtra("wareId", 1).putExtra("courseId", 1);
		ExerciseMainActivity activity = Robolectric.buildActivity(ExerciseMainActivity.class, intent).setup().get();
		ExerciseEditFragment edit = activity.editFragment;
		waitFor(() -> edit.isVisible() && edit.viewList.size() == 3);
		// From item 0 the next arrow must move the pager to item 1.
		edit.nextIv.performClick();
		assertEquals(1, edit.viewPager.getCurrentItem());
	}

	@Test
	public void wrongAnswersAreShownAgainWithTheirExplanation() throws Exception {
		Intent intent = new Intent().putExtra("wareId", 1).putExtra("courseId", 1);
		ExerciseMainActivity activity = Robolectric.buildActivity(ExerciseMainActivity.class, intent).setup().get();
		ExerciseEditFragment edit = activity.editFragment;
		waitFor(() -> edit.isVisible() && edit.viewList.size() == 3);
		// 单选答错（杜甫），多选只选一个（错），判断答对
		((RadioGroup) edit.viewList.get(0).findViewById(R.id.exercise_edit_item_radio_Group)).check(102);
		// Only 201 is ticked, so the multiple-choice answer is incomplete and counts as wrong.
		check(edit.viewList.get(1), 201);
		((RadioGroup) edit.viewList.get(2).findViewById(R.id.exercise_edit_item_radio_Group)).check(1);
		activity.titlebar.getReghtBtn().performClick();
		ResultFragment result = activity.resultFragment;
		waitFor(() -> result.isVisible() && result.scoringText.getText().length() > 0);
		// One answer right out of three is 33.3%, shown as 33%.
		assertEquals("答题得分率：33%", result.scoringText.getText().toString());

		// 错题解析: only the two wrong questions, read-only, with their explanations
		result.getView().findViewById(R.id.resolve_wrong_title_ll).performClick();
		// The edit fragment returns with two views, one for each wrong question, kept in their
		// original order.
		waitFor(() -> edit.isVisible() && edit.viewList.size() == 2);
		View first = edit.viewList.get(0);
		assertEquals("《静夜思》的作者是？", ((TextView) first.findViewById(R.id.exercise_edit_item_title)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.explanation_ll).getVisibility());
		assertEquals("李白，唐代诗人。", ((TextView) first.findViewById(R.id.explanation_tv)).getText().toString());
		assertEquals("下列属于唐代诗人的是？",
				((TextView) edit.viewList.get(1).findViewById(R.id.exercise_edit_item_title)).getText().toString());
	}

	private JsonObject lastAttempt(int uid, int wareId) {
		JsonObject last = null;
		// Rows are scanned in table order and the last match is kept, so if the student has
		// several attempts, the one stored last wins.
		for (JsonElement e : server.table("courseware_results")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("uid").getAsInt() == uid && r.get("wareId").getAsInt() == wareId) {
				last = r;
			}
		}
		if (last == null) {
			throw new AssertionError("no attempt stored");
		}
		return last;
	}

	@Test
	public void optionTwelveAloneIsNotTheAnswerOne() {
		ExerciseEditFragment edit = new ExerciseEditFragment();
		WorkModel model = new WorkModel();
		model.setHeadingType(HeadingType.check);
		// The right answer of this multiple-choice model is option 1 alone.
		model.setAnswerId("1", HeadingType.check);
		edit.workModels.add(model);
		CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
		// The tag holds 0, the index of the only model, and option 12; the test requires that 12
		// ticked alone is not taken for answer 1.
		box.setTag(new int[] { 0, 12 });
		box.setOnCheckedChangeListener(new CheckChangeListener(edit));
		// Checking the box fires the listener, which records the choice on the model.
		box.setChecked(true);
		assertFalse(model.isCorrect());
	}
}
