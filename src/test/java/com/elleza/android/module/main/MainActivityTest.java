/*
 * Drives MainActivity under Robolectric against the test backend, covering the splash-to-login
 * switch, login success and failure, the local input checks and the forgotten-password reset. Most
 * tests start from loginScreen, which skips the splash with a tap, then type into the fields,
 * click, and poll with waitFor until the asynchronous server reply changes the view or finishes
 * the activity. A successful login is checked through the next started activity's intent and
 * through the account state StuApp keeps. The second start in the login test reads that state to
 * go straight home. sentCode reads the reset code from the server's codes table, as no SMS is
 * delivered.
 */
package com.elleza.android.module.main;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, login, password reset and the account state a later start reads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so sentCode can read the server's codes table.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		// Runs before every test, so each test gets a started backend and the server handle it
		// returns.
		server = TestBackend.start();
	}

	@Test
	public void loggedOutStartShowsLoginAfterTheSplash() throws Exception {
		// setup() takes the activity through create, start and resume, so the splash image is
		// already on screen when the asserts run.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(shown(activity, R.id.login_landin_img));
		// no landing image cached yet: the logo block shows
		assertTrue(shown(activity, R.id.login_landin_img_small_rl));

		// Nothing taps the splash here, so it has to go away on its own; 6000 ms is only the limit
		// the test allows before it fails.
		waitFor(6000, () -> !shown(activity, R.id.login_landin_img));
		assertTrue(shown(activity, R.id.button_login));
		assertTrue(shown(activity, R.id.edit_login_username));
		// No activity was started, so a logged-out start stays in MainActivity.
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void loginOpensHomeAndALaterStartGoesStraightHome() throws Exception {
		MainActivity activity = loginScreen();
		login(activity, TestBackend.STUDENT_PHONE, TestBackend.STUDENT_PASSWORD);
		// The login reply arrives asynchronously, so the test polls for up to 10 s; finishing is
		// the sign that the reply came back and home was opened.
		waitFor(10000, () -> activity.isFinishing());

		Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(HomePageBaseActivity.class.getName(), home.getComponent().getClassName());
		// The default passed to getIntExtra is 0, so this passes only if the intent carries a
		// tabIndex of -1.
		assertEquals(-1, home.getIntExtra("tabIndex", 0));
		// StuApp must now hold the logged-in user's id and a set login flag, because the next
		// start decides where to go from this state.
		assertEquals(TestBackend.STUDENT_ID, StuApp.getUserInfo().getId());
		assertTrue(StuApp.getAppState().isLogin());

		// the next start skips the login screen (a tap on the splash skips the wait)
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tap skips the splash wait, and idleMainLooper runs the posted work, so the choice to
		// go home is made before the next line reads the intent.
		again.findViewById(R.id.login_landin_img).performClick();
		ShadowLooper.idleMainLooper();
		Intent next = Shadows.shadowOf(again).getNextStartedActivity();
		assertEquals(HomePageBaseActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void wrongPasswordKeepsTheLoginScreenWithTheServersMessage() throws Exception {
		MainActivity activity = loginScreen();
		login(activity, TestBackend.STUDENT_PHONE, "wrong-password");
		// A failed login reports through a toast, so the test waits until any toast exists before
		// reading its text.
		waitFor(10000, () -> ShadowToast.getLatestToast() != null);

		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(activity, R.id.button_login));
		assertFalse(activity.isFinishing());
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		// A refused login must leave the login flag unset.
		assertFalse(StuApp.getAppState().isLogin());
	}

	@Test
	public void emptyPhoneIsRefusedWithItsHint() throws Exception {
		MainActivity activity = loginScreen();
		// There is no waitFor here: the empty phone has to be refused before any request is made,
		// so the toast already exists right after the click.
		login(activity, "", "study123");

		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(activity, R.id.button_login));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSentCodeAndLogsIn() throws Exception {
		MainActivity activity = loginScreen();
		// The forget button swaps the login form for the reset form. The new-password fields stay
		// hidden until a code has been sent.
		activity.findViewById(R.id.button_forget_pass).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(shown(activity, R.id.button_login));
		assertFalse(shown(activity, R.id.et_activation_new_pwd));

		// In the first step this field takes the phone number, and the same field is reused for
		// the code in the second step.
		EditText input = (EditText) activity.findViewById(R.id.et_activation_input);
		input.setText(TestBackend.STUDENT2_PHONE);
		// The first click of btn_set asks the server to send a code to the typed phone.
		activity.findViewById(R.id.btn_set).performClick();
		// The password fields showing up means the code request succeeded. They appear together
		// with the back button.
		waitFor(10000, () -> shown(activity, R.id.et_activation_new_pwd));
		assertTrue(shown(activity, R.id.et_activation_confirm_pwd));
		assertTrue(shown(activity, R.id.btn_previous));

		// The code is read from the server and typed into the field that held the phone.
		input.setText(sentCode(TestBackend.STUDENT2_PHONE));
		((EditText) activity.findViewById(R.id.et_activation_new_pwd)).setText(TestBackend.STUDENT2_PASSWORD);
		((EditText) activity.findViewById(R.id.et_activation_confirm_pwd)).setText(TestBackend.STUDENT2_PASSWORD);
		// The second click of btn_set sends the code and the new password. On success the user is
		// logged in, home is opened and the activity finishes.
		activity.findViewById(R.id.btn_set).performClick();
		waitFor(10000, () -> activity.isFinishing());

		Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(HomePageBaseActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(TestBackend.STUDENT2_ID, StuApp.getUserInfo().getId());
		assertTrue(StuApp.getAppState().isLogin());
	}

	@Test
	public void differingNewPasswordsAreRefused() throws Exception {
		MainActivity activity = loginScreen();
		activity.findViewById(R.id.button_forget_pass).performClick();
		ShadowLooper.idleMainLooper();
		((EditText) activity.findViewById(R.id.et_activation_input)).setText(TestBackend.TEACHER_PHONE);
		activity.findViewById(R.id.btn_set).performClick();
		// Same first step as above. Now the code and two passwords that differ only in the last
		// character are entered.
		waitFor(10000, () -> shown(activity, R.id.et_activation_new_pwd));

		((EditText) activity.findViewById(R.id.et_activation_input)).setText(sentCode(TestBackend.TEACHER_PHONE));
		((EditText) activity.findViewById(R.id.et_activation_new_pwd)).setText("abc123");
		((EditText) activity.findViewById(R.id.et_activation_confirm_pwd)).setText("abc124");
		// The mismatch is caught locally, with no request, so the toast is read right after the
		// click and the activity must stay open.
		activity.findViewById(R.id.btn_set).performClick();

		assertEquals("两次密码不相同。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	/** a logged-out start with the splash skipped by a tap */
	private static MainActivity loginScreen() {
		// A logged-out start, because each test's setUp starts the backend without logging in.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.login_landin_img).performClick();
		ShadowLooper.idleMainLooper();
		// Any test that builds on this screen fails here at once if the login form did not appear.
		assertTrue(shown(activity, R.id.button_login));
		return activity;
	}

	/**
	 * Fills both fields and clicks login but does not wait. Each caller waits for whatever outcome
	 * it expects.
	 */
	private static void login(MainActivity activity, String phone, String password) {
		((EditText) activity.findViewById(R.id.edit_login_username)).setText(phone);
		((EditText) activity.findViewById(R.id.edit_login_pass)).setText(password);
		activity.findViewById(R.id.button_login).performClick();
	}

	/** the code the server "sent" by SMS */
	private String sentCode(String phone) {
		// Scans the table in order and returns the first code sent to the phone. If several were
		// sent to it, the earliest one wins.
		for (JsonElement e : server.table("codes")) {
			JsonObject code = e.getAsJsonObject();
			if (code.get("phone").getAsString().equals(phone)) {
				return code.get("code").getAsString();
			}
		}
		// An AssertionError makes a missing code fail the test as an assertion rather than with a
		// null.
		throw new AssertionError("no code sent to " + phone);
	}

	private static boolean shown(MainActivity activity, int id) {
		View v = activity.findViewById(id);
		// A wrong id fails as an assertion instead of a NullPointerException.
		assertNotNull(v);
		// isShown is true only if the view and all its ancestors are visible and attached, so a
		// view inside a hidden form counts as not shown.
		return v.isShown();
	}
}
