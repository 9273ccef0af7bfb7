package com.elleza.android.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Choosing a writable directory: go into a folder, create one, go up, confirm. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryChooserActivityTest {

	@Test
	public void createsAFolderGoesUpAndReturnsTheChosenDirectory() {
		File root = new File(StuApp.getInstance().getFilesDir(), "chooser");
		new File(root, "music").mkdirs();
		new File(root, "books").mkdirs();
		Intent intent = new Intent(StuApp.getInstance(), DirectoryChooserActivity.class)
				.putExtra(DirectoryChooserActivity.EXTRA_INITIAL_DIR, root.getAbsolutePath())
				.putExtra(DirectoryChooserActivity.EXTRA_NEW_DIR_NAME, "课件");
		DirectoryChooserActivity activity = Robolectric.buildActivity(DirectoryChooserActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.dir_chooser_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("books", list.getAdapter().getItem(0));

		// into "music", then create "课件" there: the chooser moves into it
		list.performItemClick(null, 1, 1);
		assertEquals(new File(root, "music"), activity.currentDir);
		activity.findViewById(R.id.dir_chooser_new_folder).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("已新建文件夹", ShadowToast.getTextOfLatestToast());
		File created = new File(root, "music/课件");
		assertTrue(created.isDirectory());
		assertEquals(created, activity.currentDir);
		assertEquals(created.getAbsolutePath(), ((TextView) activity.findViewById(R.id.dir_chooser_path)).getText().toString());

		// creating it again is refused
		activity.findViewById(R.id.dir_chooser_up).performClick();
		activity.findViewById(R.id.dir_chooser_new_folder).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("文件夹已存在", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.dir_chooser_confirm).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		assertEquals(new File(root, "music").getAbsolutePath(),
				Shadows.shadowOf(activity).getResultIntent().getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
	}
}
