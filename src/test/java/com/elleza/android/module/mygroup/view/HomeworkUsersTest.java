/*
 * Seeds an answer by user 3 to homework 1 into the server's homework_answers table, then opens
 * HomeworkUsersActivity as the teacher with extras that name the course, homework, type and title.
 * It waits for the list's adapter to hold one user and checks the name on that row. Clicking the
 * row must then start WorkViewAcivity with that user's id and the homework id.
 */
package com.elleza.android.module.mygroup.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.widegt.WjPullToRefreshListView;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The teacher's list of the students who answered homework 1 (HomeworkUsersActivity): a tap opens
 * that student's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkUsersTest {

	@Test
	public void listsWhoAnsweredAndOpensTheirAnswers() throws Exception {
		// Logs in as the teacher and keeps the server so a row can be inserted.
		BackendServer server = TestBackend.loginTeacher();
		JsonObject answer = new JsonObject();
		// nextId gives the new row an id for that table.
		answer.addProperty("id", server.nextId("homework_answers"));
		answer.addProperty("uid", 3);
		answer.addProperty("homeworkId", 1);
		// The answer is a JSON array of question id and answer pairs.
		answer.add("answer", JsonParser.parseString("[{\"id\":11,\"answer\":\"111\"}]"));
		answer.addProperty("correct", 1);
		answer.addProperty("score", 10);
		answer.addProperty("answerCount", 1);
		answer.addProperty("submitTime", "2026-12-10 10:00");
		// The row is added before the activity is built, so the first load already includes it.
		server.table("homework_answers").add(answer);

		Intent intent = new Intent().putExtra("homeworkuser_cid", 1).putExtra("homeworkuser_hwid", 1)
				.putExtra("homeworkuser_hwt", 0).putExtra("homeworkuser_title", "第一章作业");
		HomeworkUsersActivity activity = Robolectric.buildActivity(HomeworkUsersActivity.class, intent).setup().get();
		WjPullToRefreshListView list = (WjPullToRefreshListView) activity.findViewById(R.id.friends_invite_list);
		ListView rows = list.getRefreshableView();
		// While the data is loading the adapter may be missing or of another type; users returns
		// null then, and the wait keeps polling.
		waitFor(() -> users(rows) != null && users(rows).getCount() == 1);
		UserListAdapter users = users(rows);
		// A fresh row is built by the adapter for user 0, with the list as its parent.
		android.view.View row = users.getView(0, null, rows);
		assertEquals("王芳", ((android.widget.TextView) row.findViewById(R.id.friends_list_invite_item_name)).getText().toString());

		// a row carries its user under the row layout's key
		rows.performItemClick(row, 1, 0);
		Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(WorkViewAcivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("userId", 0));
		assertEquals(1, open.getIntExtra("homeworkuser_hwid", 0));
	}

	private static UserListAdapter users(ListView rows) {
		android.widget.ListAdapter a = TestBackend.adapter(rows);
		// Returns null for any adapter that is not a UserListAdapter.
		return a instanceof UserListAdapter ? (UserListAdapter) a : null;
	}
}
