/*
 * Drives DbPushMessageReceiver with the three kinds of intent it handles. A message intent's JSON
 * becomes a notification, the click intent saved in that notification is routed to a screen chosen
 * by the payload's t and param, and a registration intent's ids are saved in the app state and
 * sent to the backend. Notifications are read through Robolectric's shadow notification manager
 * and started activities through the shadow application.
 */
package com.elleza.android.app.receiver;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.view.CourseTeamActivity;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.module.news.view.NewsNoticeActivity;
import com.elleza.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** Push messages become notifications; tapping one opens the matching screen. */
@RunWith(RobolectricTestRunner.class)
public class DbPushMessageReceiverTest {

	/**
	 * The aps.alert part supplies title and body; the wkt part carries the type t and its param,
	 * which the receiver later uses to choose the screen a tap opens.
	 */
	private static Intent message(int t, String param) {
		String json = "{\"aps\":{\"alert\":{\"body\":\"正文\",\"title\":\"标题\"}},\"wkt\":{\"t\":" + t
				+ ",\"param\":\"" + param + "\"}}";
		return new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", json);
	}

	private static NotificationManager manager() {
		return (NotificationManager) StuApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static ShadowNotificationManager notifications() {
		return Shadows.shadowOf(manager());
	}

	/**
	 * Requires exactly one posted notification, so a stray extra one fails the test here.
	 */
	private static Notification only(List<Notification> all) {
		assertEquals(1, all.size());
		return all.get(0);
	}

	@Test
	public void tappingACourseMessageOpensTheCourseOverTheHomePage() {
		Context app = StuApp.getInstance();
		new DbPushMessageReceiver().onReceive(app, message(2, "7"));

		Notification n = only(notifications().getAllNotifications());
		assertEquals("标题", Shadows.shadowOf(n).getContentTitle().toString());
		assertEquals("正文", Shadows.shadowOf(n).getContentText().toString());
		// The saved intent is the one the notification's PendingIntent wraps; passing it back to
		// onReceive replays the tap.
		Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("com.elleza.android.NOTIFICATION_CLICK", tap.getAction());

		// For t 2 with param "7", the click starts two activities, and the course id is parsed
		// from the param into an int extra.
		new DbPushMessageReceiver().onReceive(app, tap);

		// the most recent start first: the course, started over the home page's first tab
		ShadowApplication shadowApp = Shadows.shadowOf(StuApp.getInstance());
		Intent course = shadowApp.getNextStartedActivity();
		assertEquals(CourseTeamActivity.class.getName(), course.getComponent().getClassName());
		assertEquals(7, course.getIntExtra("courseId", 0));
		Intent home = shadowApp.getNextStartedActivity();
		assertEquals(HomePageBaseActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("tabIndex", -1));
	}

	@Test
	public void noticeMessagesBlinkAndCanBeSwipedAwayOthersUseDefaultLights() {
		Context app = StuApp.getInstance();
		new DbPushMessageReceiver().onReceive(app, message(1, ""));
		Notification notice = only(notifications().getAllNotifications());
		// Type 1 notifications get a custom LED colour, default sound, and can be dismissed by
		// tapping since they are not ongoing.
		assertEquals(0xff00ff00, notice.ledARGB);
		assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) == 0);
		assertTrue((notice.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertTrue((notice.defaults & Notification.DEFAULT_SOUND) != 0);

		// The same replay for type 1 opens NewsNoticeActivity directly.
		new DbPushMessageReceiver().onReceive(app,
				Shadows.shadowOf(notice.contentIntent).getSavedIntent());
		assertEquals(NewsNoticeActivity.class.getName(),
				Shadows.shadowOf(StuApp.getInstance()).getNextStartedActivity().getComponent().getClassName());

		// Cancelling clears the first notification so only() sees just the one posted next.
		manager().cancelAll();
		new DbPushMessageReceiver().onReceive(app, message(8, ""));
		Notification topic = only(notifications().getAllNotifications());
		assertEquals(0, topic.flags & Notification.FLAG_ONGOING_EVENT);
		assertTrue((topic.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Type 8 sets defaults to exactly DEFAULT_LIGHTS, so it gets no sound.
		assertEquals(Notification.DEFAULT_LIGHTS, topic.defaults);
	}

	@Test
	public void registrationSavesThePushIdsAndRegistersThemWithTheServer() throws Exception {
		// The receiver's upload goes to this backend, under the logged-in student's record.
		BackendServer server = TestBackend.login();
		String content = "{\"response_params\":{\"user_id\":\"bd-user-9\",\"channel_id\":\"bd-channel-4\"}}";
		// The content extra is the JSON as a UTF-8 byte array, not a string.
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("content", content.getBytes("UTF-8"));
		new DbPushMessageReceiver().onReceive(StuApp.getInstance(), intent);

		assertEquals("bd-user-9", StuApp.getAppState().getBdUserId());
		assertEquals("bd-channel-4", StuApp.getAppState().getBdChannelId());
		// The upload finishes asynchronously, so the test waits until the user record gains
		// baiduCid before checking both values.
		waitFor(() -> server.user(TestBackend.STUDENT_ID).has("baiduCid"));
		assertNotNull(server.user(TestBackend.STUDENT_ID).get("baiduCid"));
		assertEquals("bd-user-9", server.user(TestBackend.STUDENT_ID).get("baiduUid").getAsString());
		assertEquals("bd-channel-4", server.user(TestBackend.STUDENT_ID).get("baiduCid").getAsString());
	}
}
