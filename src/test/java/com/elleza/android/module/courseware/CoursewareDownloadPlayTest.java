package com.elleza.android.module.courseware;

import static com.elleza.android.module.mygroup.CourseGroupPageTest.find;
import static com.elleza.android.module.mygroup.CourseGroupPageTest.open;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.WareLocalModel;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The courseware tab of course 1 for the student 李明: a courseware is downloaded (frames, the
 * zip of its pages and its audio), then played: the player unpacks the zip and pages through the
 * frames.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursewareDownloadPlayTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
		CourseServiceImpl.getInstance().getMyCourses();
	}

	@Test
	public void downloadedCoursewareUnpacksAndPlaysItsPages() throws Exception {
		NewMyGroupMainActivity_ page = open(1);
		waitFor(() -> find(page.getWindow().getDecorView(), CourseWare.class) != null);
		WareListAdapter adapter = (WareListAdapter) find(page.getWindow().getDecorView(), CourseWare.class);
		CourseWare ware = adapter.getItem(0);
		assertEquals("静夜思", ware.getTitle());
		assertEquals(0, adapter.getWareState(ware));

		// 下载: the icon of the row starts the download of the frames' files
		adapter.getView(0, null, null).findViewById(R.id.courseware_ope_iv).performClick();
		waitFor(() -> adapter.getWareState(ware) == 1);
		File dir = StuApp.getFileManager().getFile(1, ware.getId());
		assertTrue(new File(dir, "pages.zip").isFile());
		assertTrue(new File(dir, "a2.mp3").isFile());
		// the fragment (CoursewareListFragment2) sends the traces on a background thread
		waitFor(() -> traced(2, ware.getId(), "download"));

		// 播放: the same icon now opens the player
		adapter.getView(0, null, null).findViewById(R.id.courseware_ope_iv).performClick();
		Intent play = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(CoursewarePlayActivity.class.getName(), play.getComponent().getClassName());
		waitFor(() -> traced(2, ware.getId(), "open"));

		// the player unpacks only with room for twice the entries, which the host reports
		CoursewarePlayActivity player = Robolectric.buildActivity(CoursewarePlayActivity.class, play).setup().get();
		waitFor(() -> player.pager != null);
		// unpacked: the page images are there and the zip is gone
		assertTrue(new File(dir, "p1.jpg").isFile());
		assertTrue(new File(dir, "t3.jpg").isFile());
		assertFalse(new File(dir, "pages.zip").exists());
		assertEquals(3, player.pager.getAdapter().getCount());
		assertEquals("静夜思 (1/3)", player.titleView.getText().toString());

		// page 2 is the audio frame: its play button plays the audio under the media controller
		player.pager.setCurrentItem(1, false);
		waitFor(() -> "静夜思 (2/3)".equals(player.titleView.getText().toString())
				&& player.adapter.currentFragment != null && player.adapter.currentFragment.getView() != null
				&& ((PlayPageFragment) player.adapter.currentFragment).position == 1);
		View playButton = player.adapter.currentFragment.getView().findViewById(R.id.course_play_btn);
		assertEquals(View.VISIBLE, playButton.getVisibility());
		playButton.performClick();
		assertTrue(player.playing);
		assertEquals(View.VISIBLE, player.videoView.getVisibility());
		assertEquals(new File(dir, "a2.mp3").getPath(), Shadows.shadowOf(player.videoView).getVideoPath());
	}

	@Test
	public void twoDownloadedCoursewaresKeepTheirOwnPages() throws Exception {
		// no external storage: the coursewares go under the app's files directory
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		NewMyGroupMainActivity_ page = open(1);
		waitFor(() -> find(page.getWindow().getDecorView(), CourseWare.class) != null);
		WareListAdapter adapter = (WareListAdapter) find(page.getWindow().getDecorView(), CourseWare.class);
		for (int i = 0; i < 2; i++) {
			CourseWare ware = adapter.getItem(i);
			adapter.getView(i, null, null).findViewById(R.id.courseware_ope_iv).performClick();
			waitFor(() -> adapter.getWareState(ware) == 1);
		}
		File jingyesi = new File(StuApp.getFileManager().getFile(1, adapter.getItem(0).getId()), "pages.zip");
		File chunxiao = new File(StuApp.getFileManager().getFile(1, adapter.getItem(1).getId()), "pages.zip");
		assertFalse(Arrays.equals(Files.readAllBytes(jingyesi.toPath()), Files.readAllBytes(chunxiao.toPath())));
	}

	@Test
	public void aFailedDownloadKeepsTheCoursesOtherDownloads() throws Exception {
		NewMyGroupMainActivity_ page = open(1);
		waitFor(() -> find(page.getWindow().getDecorView(), CourseWare.class) != null);
		WareListAdapter adapter = (WareListAdapter) find(page.getWindow().getDecorView(), CourseWare.class);
		adapter.getView(0, null, null).findViewById(R.id.courseware_ope_iv).performClick();
		waitFor(() -> adapter.getWareState(adapter.getItem(0)) == 1);
		// 春晓's frames are gone from the server: its download fails
		for (int frame = 5; frame <= 7; frame++) {
			server.remove("courseware_frames", frame);
		}
		adapter.getView(1, null, null).findViewById(R.id.courseware_ope_iv).performClick();
		waitFor(() -> "课件春晓的资源已不存在, 下载失败".equals(ShadowToast.getTextOfLatestToast()));
		List<WareLocalModel> kept = OrmWareStore.create().listWares(1);
		assertEquals(1, kept.size());
		assertEquals(adapter.getItem(0).getId(), kept.get(0).getWareId());
	}

	private boolean traced(int uid, int wareId, String action) {
		for (JsonElement e : server.table("courseware_traces")) {
			if (e.getAsJsonObject().get("uid").getAsInt() == uid && e.getAsJsonObject().get("wareId").getAsInt() == wareId
					&& action.equals(e.getAsJsonObject().get("action").getAsString())) {
				return true;
			}
		}
		return false;
	}
}
