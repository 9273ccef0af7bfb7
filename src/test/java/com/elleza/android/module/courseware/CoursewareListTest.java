/*
 * Checks the courseware list of course 1 through its adapter rather than rendered rows. Tests find
 * the WareListAdapter in the group page's views, build rows with getView and click their controls.
 * They then wait for the courseware's fields or download state and check server tables or local
 * files. The chapter filter is reached through the title bar and the private unitPopup field.
 * Deletion goes through the owner's long-click listener and its confirmation dialog.
 */
package com.elleza.android.module.courseware;

import static com.elleza.android.module.mygroup.CourseGroupPageTest.find;
import static com.elleza.android.module.mygroup.CourseGroupPageTest.list;
import static com.elleza.android.module.mygroup.CourseGroupPageTest.open;
import static com.elleza.android.module.mygroup.CourseGroupPageTest.titles;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.widegt.Titlebar;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The courseware list of course 1 for the student 李明: praising a courseware, the chapter filter,
 * and deleting a downloaded courseware with a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursewareListTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
		CourseServiceImpl.getInstance().getMyCourses();
	}

	@Test
	public void praiseIsStoredAndCounted() throws Exception {
		// wares() waits until the list has loaded before returning its adapter.
		WareListAdapter adapter = wares(open(1));
		CourseWare ware = adapter.getItem(0);
		assertFalse(ware.isPraise());
		// The praise amount is a String, "1" before the click.
		assertEquals("1", ware.getPraiseAmount());

		adapter.getView(0, null, null).findViewById(R.id.praise_widget).performClick();
		// Both the flag and the count must change on the same CourseWare object the adapter holds.
		waitFor(() -> ware.isPraise() && "2".equals(ware.getPraiseAmount()));
		// praises() counts this courseware's rows on the server, so 2 means the new praise was
		// stored there.
		assertEquals(2, praises(ware.getId()));
	}

	@Test
	public void chapterFilterShowsTheChaptersCoursewares() throws Exception {
		NewMyGroupMainActivity_ page = open(1);
		wares(page);
		((Titlebar) page.findViewById(R.id.bar)).getTxtBtn().performClick();
		// Pending main-thread tasks are run before the popup's content is searched.
		ShadowLooper.idleMainLooper();
		// cell looks through the popup's views for a TextView whose text is exactly the chapter
		// label.
		TextView chapter2 = cell(popupContent(page), "第2章");
		assertNotNull(chapter2);
		chapter2.performClick();
		// After the filter only one title is left, so the expected list has one entry.
		waitFor(() -> titles(page, CourseWare.class).equals(list("登鹳雀楼练习")));
	}

	@Test
	public void longPressDeletesTheDownloadedCopy() throws Exception {
		NewMyGroupMainActivity_ page = open(1);
		WareListAdapter adapter = wares(page);
		CourseWare ware = adapter.getItem(1);
		// Both coursewares are downloaded so the deletion can be checked against a second folder
		// that must survive.
		for (int i = 0; i < 2; i++) {
			CourseWare w = adapter.getItem(i);
			adapter.getView(i, null, null).findViewById(R.id.courseware_ope_iv).performClick();
			waitFor(() -> adapter.getWareState(w) == 1);
		}
		File dir = StuApp.getFileManager().getFile(1, ware.getId());
		File other = StuApp.getFileManager().getFile(1, adapter.getItem(0).getId());

		// the list header is row 0, so the ware at index 1 is row 2
		adapter.owner.itemLongClickListener.onItemLongClick(null, null, 2, 0);
		// The listener is called directly with a null parent and view; the confirmation dialog it
		// opens is then the latest alert dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming runs the delete, and idleMainLooper runs what it queued on the main thread
		// before the state is awaited.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(() -> adapter.getWareState(ware) == 0);
		// The stored frame records for the courseware are gone as well as its files.
		assertTrue(OrmWareStore.create().listFrames(1, ware.getId()).isEmpty());
		// its folder goes with its files, the other courseware's stays
		assertFalse(dir.exists());
		assertTrue(new File(other, "pages.zip").isFile());
	}

	// ---- helpers ----

	private static WareListAdapter wares(NewMyGroupMainActivity_ page) throws Exception {
		// find returns the first adapter of CourseWare items in the page, so the cast assumes the
		// courseware list is that adapter.
		waitFor(() -> find(page.getWindow().getDecorView(), CourseWare.class) != null);
		return (WareListAdapter) find(page.getWindow().getDecorView(), CourseWare.class);
	}

	private static View popupContent(NewMyGroupMainActivity_ page) {
		try {
			// unitPopup is private in NewMyGroupMainActivity, so it is read by reflection.
			java.lang.reflect.Field f = com.elleza.android.module.mygroup.NewMyGroupMainActivity.class.getDeclaredField("unitPopup");
			f.setAccessible(true);
			return ((android.widget.PopupWindow) f.get(page)).getContentView();
		} catch (Exception e) {
			// Any reflection failure is turned into an AssertionError so the test fails at this
			// point.
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first search: returns the view if it is a TextView with exactly this text, otherwise
	 * the first match among its children in order, or null.
	 */
	private static TextView cell(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = cell(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Counts every praise row for the courseware, whichever user made it.
	 */
	private int praises(int wareId) {
		int n = 0;
		for (JsonElement e : server.table("courseware_praises")) {
			if (e.getAsJsonObject().get("wareId").getAsInt() == wareId) {
				n++;
			}
		}
		return n;
	}
}
