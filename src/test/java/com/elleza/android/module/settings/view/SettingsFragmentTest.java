/*
 * Exercises the settings tab of the home page against the login backend, row by row: privacy,
 * feedback, rating, update check, colour, password, about and logout. Setup opens the home page on
 * the settings tab. Each test then clicks a row through the helpers, which build the row view and,
 * where a screen is started, launch that screen from the recorded intent. Server-side checks read
 * the shared backend tables, and tests that change the user record or the colour setting put the
 * old values back in a finally block.
 */
package com.elleza.android.module.settings.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.module.homepage.HomePageLauncher;
import com.elleza.android.widegt.Titlebar;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings tab: privacy, feedback, rating, update check, colour, password and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

	/**
	 * Row positions in the settings list, in the order its adapter builds them; click and open
	 * take them as indexes.
	 */
	private static final int PRIVACY = 0, FEEDBACK = 1, RATE = 2, VERSION = 3, COLOR = 4, PASSWORD = 5, ABOUT = 6;

	private BackendServer server;
	/**
	 * The controller is kept so that a test can pause and resume the home page to trigger its
	 * restart.
	 */
	private ActivityController<HomePageBaseActivity> controller;
	private HomePageBaseActivity home;

	@Before
	public void setUp() {
		server = TestBackend.login();
		// withTab(6) opens the home page on the settings tab, whose list the helpers click.
		Intent intent = new HomePageLauncher(RuntimeEnvironment.getApplication()).withTab(6).intent;
		controller = Robolectric.buildActivity(HomePageBaseActivity.class, intent).setup();
		home = controller.get();
		// Lets posted work finish so the settings list exists before any test runs.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void privacyChoiceIsSavedOnTheServer() throws Exception {
		// The privacy object is copied before the change and put back in the finally block,
		// because the backend is shared across tests.
		JsonObject before = user().getAsJsonObject("privacy").deepCopy();
		Activity privacy = open(PRIVACY, SettingsPrivateActivity.class);
		try {
			((RadioButton) privacy.findViewById(R.id.radio_my_info_friend)).setChecked(true);
			// Checking the friends-only option is saved as canDisplayProfile 2; the save is
			// asynchronous, so the value is awaited.
			waitFor(() -> user().getAsJsonObject("privacy").get("canDisplayProfile").getAsInt() == 2);
		} finally {
			user().add("privacy", before);
		}
	}

	@Test
	public void defaultHomePageChoiceOpensThatTabAtTheNextStart() throws Exception {
		Activity privacy = open(PRIVACY, SettingsPrivateActivity.class);
		((RadioButton) privacy.findViewById(R.id.radio_default_mainpage_topic)).setChecked(true);
		// The topic option stores displayMenu 2 in the local user info.
		waitFor(() -> StuApp.getUserInfo().getPrivacy().getDisplayMenu() == 2);
		// a new start: the splash opens the home page without naming a tab
		Intent start = new HomePageLauncher(RuntimeEnvironment.getApplication()).withTab(-1).intent;
		assertTrue(tab(Robolectric.buildActivity(HomePageBaseActivity.class, start).setup().get(), 2).isSelected());
	}

	@Test
	public void feedbackIsSubmitted() throws Exception {
		Activity feedback = open(FEEDBACK, SettingsFeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.discuss_content)).setText("希望增加夜间模式");
		((Titlebar) feedback.findViewById(R.id.bar)).getReghtBtn().performClick();
		// The screen finishing marks a successful submit; only then are the toast and the feedback
		// table checked.
		waitFor(() -> feedback.isFinishing());
		assertEquals("意见反馈已提交", ShadowToast.getTextOfLatestToast());
		boolean stored = false;
		for (JsonElement e : server.table("feedback")) {
			// The flag ORs over all rows, so the submitted text may sit anywhere in the table.
			stored |= e.getAsJsonObject().get("content").getAsString().equals("希望增加夜间模式");
		}
		assertTrue(stored);
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		int before = server.table("feedback").size();
		Activity feedback = open(FEEDBACK, SettingsFeedbackActivity.class);
		((Titlebar) feedback.findViewById(R.id.bar)).getReghtBtn().performClick();
		// Empty feedback raises only a toast, so the test waits for the toast and then checks that
		// the screen stays open and the table size is unchanged.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertFalse(feedback.isFinishing());
		assertEquals(before, server.table("feedback").size());
	}

	@Test
	public void ratingIsSent() throws Exception {
		click(RATE);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.course_detail_star_ratingBar)).setRating(4);
		dialog.findViewById(R.id.course_detail_star_ok).performClick();
		assertEquals("已收到您的评分，谢谢", ShadowToast.getTextOfLatestToast());
		// The toast appears at once, but the server write is asynchronous; rating() returns 0
		// until a row for this user exists.
		waitFor(() -> rating() == 4);
	}

	@Test
	public void updateCheckOffersTheNewerVersion() throws Exception {
		click(VERSION);
		// The wait asks for a showing AlertDialog, so an earlier dialog does not satisfy it.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("修复若干问题，优化私信体验", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the positive button's handler run before the started intent is read.
		ShadowLooper.idleMainLooper();
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/elleza-2.apk", browser.getData().toString());
	}

	@Test
	public void colourChoiceIsStoredAndAppliedAtOnce() {
		int before = StuApp.getUserInfo().getColorSettings();
		Activity color = open(COLOR, SettingsColorActivity.class);
		try {
			// Picks the option that differs from the current one: current value 1 selects
			// colourful and expects 0, any other value selects classic and expects 1.
			int other = before == 1 ? R.id.radio_color_settings_colorful : R.id.radio_color_settings_classic;
			((RadioButton) color.findViewById(other)).setChecked(true);
			assertEquals(before == 1 ? 0 : 1, StuApp.getUserInfo().getColorSettings());
			// The choice is also written to the settings file.
			assertTrue(SettingsColorActivity.getSettingFile(color).exists());
			// the activity restarts itself in the new colours
			assertTrue(color.isFinishing());
			assertEquals(SettingsColorActivity.class.getName(),
					shadowOf(color).getNextStartedActivity().getComponent().getClassName());
		} finally {
			// Puts back the in-memory colour value so that later tests start from it.
			StuApp.getUserInfo().setColorSettings(before);
		}
	}

	@Test
	public void homePageRestartedInTheNewColoursKeepsTheSettingsTab() {
		Activity color = open(COLOR, SettingsColorActivity.class);
		int other = StuApp.getUserInfo().getColorSettings() == 1 ? R.id.radio_color_settings_colorful
				: R.id.radio_color_settings_classic;
		((RadioButton) color.findViewById(other)).setChecked(true);
		// back on the home page, which restarts itself in the new colours
		controller.pause().resume();
		Intent restart = shadowOf(home).getNextStartedActivity();
		assertTrue(home.isFinishing());
		assertTrue(tab(Robolectric.buildActivity(HomePageBaseActivity.class, restart).setup().get(), 6).isSelected());
	}

	@Test
	public void passwordIsChanged() throws Exception {
		// The whole user record is copied, but restore puts back only the two password fields.
		JsonObject before = user().deepCopy();
		try {
			AlertDialog dialog = passwordDialog("study123", "newpass1", "newpass1");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
			// The server stores the new password as a lowercase hex MD5, which md5 below computes
			// the same way.
			assertEquals(md5("newpass1"), user().get("passwordMd5").getAsString());
		} finally {
			restore(before);
		}
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		AlertDialog dialog = passwordDialog("wrong", "newpass1", "newpass1");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused change writes no passwordMd5 field, and the fixture user has none to begin
		// with.
		assertFalse(user().has("passwordMd5"));
	}

	@Test
	public void differingNewPasswordsStayInTheDialog() {
		AlertDialog dialog = passwordDialog("study123", "newpass1", "newpass2");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("密码确认不相同！", ShadowToast.getTextOfLatestToast());
		// The mismatch is caught in the dialog before any request is sent, and the dialog stays
		// open.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void aboutShowsTheVersion() {
		Activity about = open(ABOUT, AboutUsActivity.class);
		assertEquals("当前版本： 1.0", ((TextView) about.findViewById(R.id.version_title)).getText().toString());
	}

	@Test
	public void logoutAsksFirstAndCancelKeepsTheUser() {
		// confirming ends the process (System.exit), so only the question and its cancel run here
		home.findViewById(R.id.settings_exit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("注销账户？", shadowOf(dialog).getTitle().toString());
		// The negative button only cancels: the home page stays open and the logged-in user is
		// still the student.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		assertEquals(TestBackend.STUDENT_ID, StuApp.getUserInfo().getId());
	}

	/**
	 * Opens the password dialog from its row and fills the three fields without pressing any
	 * button, so each test chooses how to finish.
	 */
	private AlertDialog passwordDialog(String old, String now, String again) {
		click(PASSWORD);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.account_setup_update_pass_edit_oldpass)).setText(old);
		((EditText) dialog.findViewById(R.id.account_setup_update_pass_edit_newpass)).setText(now);
		((EditText) dialog.findViewById(R.id.account_setup_update_pass_edit_newpass2)).setText(again);
		return dialog;
	}

	private static View tab(HomePageBaseActivity activity, int index) {
		return ((ViewGroup) activity.findViewById(R.id.homepage_tabs)).getChildAt(index);
	}

	/** clicks the settings row, as a user's tap on it does */
	private void click(int row) {
		ListView list = (ListView) home.findViewById(R.id.settingsList);
		// Builds the row from the adapter and clicks it; the idle then runs whatever the click
		// posted.
		list.getAdapter().getView(row, null, list).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Clicks the row, checks that the next started intent targets the given screen, then builds
	 * that screen from the same intent so its extras carry over.
	 */
	private Activity open(int row, Class<? extends Activity> screen) {
		click(row);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private JsonObject user() {
		return server.user(TestBackend.STUDENT_ID);
	}

	private void restore(JsonObject saved) {
		JsonObject user = user();
		// Each key is removed and re-added only if the saved copy had it, so a password field the
		// test added is dropped.
		for (String key : new String[] { "password", "passwordMd5" }) {
			user.remove(key);
			if (saved.has(key)) {
				user.add(key, saved.get(key));
			}
		}
	}

	private int rating() {
		// Returns the star value of the first rating row for the student, or 0 when there is none.
		for (JsonElement e : server.table("app_ratings")) {
			if (e.getAsJsonObject().get("uid").getAsInt() == TestBackend.STUDENT_ID) {
				return e.getAsJsonObject().get("star").getAsInt();
			}
		}
		return 0;
	}

	private static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each byte is masked with 0xff and printed as two hex digits, so the byte -1 becomes "ff"
		// rather than a sign-extended value; the 16 digest bytes give 32 characters.
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
