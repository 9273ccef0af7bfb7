/*
 * Logs in the student, opens course 1's exam tab and downloads the first exam through the icon on
 * its row, using open and find from CourseGroupPageTest. The test waits until the tab's downloader
 * reports status 3 for the exam and the server's exam_traces table holds a row for it. It then
 * checks the file on disk. A second tap on the icon opens the info dialog, whose neutral button
 * must start a view intent for that file.
 */
package com.elleza.android.module.mygroup;

import static com.elleza.android.module.mygroup.CourseGroupPageTest.find;
import static com.elleza.android.module.mygroup.CourseGroupPageTest.open;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The exam tab of course 1 for the student 李明: an exam paper is downloaded, then opened from its
 * info dialog with the viewer for its type.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamDownloadTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
		// The group page only stays open for a course among the user's loaded courses.
		CourseServiceImpl.getInstance().getMyCourses();
	}

	@Test
	public void downloadedExamPaperOpensInAViewer() throws Exception {
		NewMyGroupMainActivity_ page = open(1);
		((TextView) page.findViewById(R.id.mygroup_mainpage_tab_exam)).performClick();
		waitFor(() -> find(page.getWindow().getDecorView(), Exam.class) != null);
		ExamListAdapter adapter = (ExamListAdapter) find(page.getWindow().getDecorView(), Exam.class);
		// Index 2 of the page's fragments is the exam tab. Its downloader and download directory
		// are read below.
		ExamFragment tab = (ExamFragment) page.fragments.get(2);
		Exam exam = adapter.getItem(0);
		assertEquals("期中测验", exam.getTitle());

		// getView builds a fresh row for item 0. Clicking that row's icon acts on the first exam.
		adapter.getView(0, null, null).findViewById(R.id.ope_iv).performClick();
		// Both conditions have to hold: the downloader's status for this exam id is 3, and the
		// server recorded a trace for it.
		waitFor(() -> tab.downloader.getStatus(exam.getId()) == 3 && traced(exam.getId()));
		// The saved file is expected to be named after the title followed by "(1).pdf", inside the
		// tab's download directory.
		File paper = new File(tab.getDownloadDir(), "期中测验(1).pdf");
		assertTrue(paper.isFile());
		// The whole paper arrived: the file length equals the size the exam reports.
		assertEquals(exam.getSize(), paper.length());

		// a finished paper: the icon opens the info dialog, whose 打开 shows the file
		adapter.getView(0, null, null).findViewById(R.id.ope_iv).performClick();
		// The icon tap opened an AlertDialog, and the newest one is the info dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The view intent's data path must point at the downloaded file.
		assertEquals(paper.getPath(), view.getData().getPath());
	}

	private boolean traced(int examId) {
		// True as soon as any exam_traces row carries the exam's id.
		for (JsonElement e : server.table("exam_traces")) {
			if (e.getAsJsonObject().get("examId").getAsInt() == examId) {
				return true;
			}
		}
		return false;
	}
}
