/*
 * Seeds a three-question answer by user 3 to homework 1 and opens WorkViewAcivity as the teacher,
 * with extras naming the homework, course, user, title and type. It waits for the fragment to
 * build three page views. Then it checks that each page shows the stored answer: the chosen radio
 * for the single choice, the ticked boxes for the multiple choice and the chosen radio for the
 * last question. A radio that cannot be clicked shows the view is read-only.
 */
package com.elleza.android.module.mygroup.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The teacher 张老师 looks at one student's answers to homework 1 (WorkViewAcivity): the given
 * answers are checked and nothing can be changed.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkViewTest {

	private BackendServer server;

	@Before
	public void setUp() {
		// The teacher is logged in before each test and the server is kept for seeding.
		server = TestBackend.loginTeacher();
	}

	@Test
	public void teacherSeesTheStudentsAnswersReadOnly() throws Exception {
		// 王芳 (3) has answered: the wrong single choice, two options, and 错
		JsonObject answer = new JsonObject();
		answer.addProperty("id", server.nextId("homework_answers"));
		answer.addProperty("uid", 3);
		answer.addProperty("homeworkId", 1);
		// One entry per question id. A multiple choice stores its option ids comma-separated, here
		// "121,123".
		answer.add("answer", JsonParser.parseString(
				"[{\"id\":11,\"answer\":\"112\"},{\"id\":12,\"answer\":\"121,123\"},{\"id\":13,\"answer\":\"N\"}]"));
		answer.addProperty("correct", 0);
		answer.addProperty("score", 0);
		answer.addProperty("answerCount", 3);
		answer.addProperty("submitTime", "2026-12-10 10:00");
		// Inserted before the activity is built, so its load finds this answer.
		server.table("homework_answers").add(answer);

		Intent intent = new Intent().putExtra("homeworkuser_hwid", 1).putExtra("homeworkuser_cid", 1)
				.putExtra("userId", 3).putExtra("homeworkuser_title", "王芳").putExtra("homeworkuser_hwt", 0);
		WorkViewAcivity activity = Robolectric.buildActivity(WorkViewAcivity.class, intent).setup().get();
		// The page views are built only after the answer arrives, so the wait ends at exactly
		// three pages.
		waitFor(() -> activity.fragment.pageViews != null && activity.fragment.pageViews.size() == 3);

		View single = activity.fragment.pageViews.get(0);
		// Radio buttons use their option id as their view id, so id 112 finds the option stored as
		// the answer.
		RadioButton given = (RadioButton) single.findViewById(112);
		assertTrue(given.isChecked());
		// Not clickable, so the teacher cannot change the choice.
		assertFalse(given.isClickable());
		assertFalse(((RadioButton) single.findViewById(111)).isChecked());

		LinearLayout boxes = (LinearLayout) activity.fragment.pageViews.get(1).findViewById(R.id.exercise_edit_item_checkBox_group);
		StringBuilder checked = new StringBuilder();
		// Collects the second int of each checked box's tag, in child order and followed by a
		// space. For the stored "121,123" this gives "121 123 " with a trailing space. Children
		// that are not CheckBoxes are skipped.
		for (int i = 0; i < boxes.getChildCount(); i++) {
			if (boxes.getChildAt(i) instanceof CheckBox && ((CheckBox) boxes.getChildAt(i)).isChecked()) {
				checked.append(((int[]) boxes.getChildAt(i).getTag())[1]).append(' ');
			}
		}
		assertEquals("121 123 ", checked.toString());

		// On the third page the radio with view id 0 is the one expected checked for the stored
		// answer "N".
		RadioButton no = (RadioButton) activity.fragment.pageViews.get(2).findViewById(0);
		assertTrue(no.isChecked());
	}
}
