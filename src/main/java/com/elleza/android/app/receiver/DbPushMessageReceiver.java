/*
 * Handles Baidu push broadcasts and clicks on the app's own notifications. A MESSAGE action
 * carries JSON that is parsed into a title, a body, a type t and a param string. The message is
 * then either forwarded to an open private-letter screen or shown as a notification through
 * NotificationHelper. A RECEIVE action carries the bind response: its user and channel ids are
 * saved in app state, and PushSyncThread then reads them back and registers them through
 * pushRegistrar. A NOTIFICATION_CLICK action opens the home tab and then a screen chosen by t,
 * using param as an id.
 */
package com.elleza.android.app.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.AppStateDataHolder;
import com.elleza.android.app.notification.NotificationHelper;
import com.elleza.android.module.course.view.CourseTeamActivity;
import com.elleza.android.module.main.MainService;
import com.elleza.android.module.main.service.account.UserServiceImpl;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.privateletter.view.PrivateLetterDetailedListActivity;
import com.elleza.android.module.privateletter.view.PrivateLetterMasterListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DbPushMessageReceiver extends BroadcastReceiver {
	public static final String logTag = DbPushMessageReceiver.class.getSimpleName();
	/**
	 * Called by PushSyncThread from a background thread to register the push ids; one instance is
	 * created per receiver.
	 */
	MainService pushRegistrar = new UserServiceImpl();

	/**
	 * Keys of the push JSON: aps.alert holds body and title, and wkt holds the type t and param.
	 */
	final String keyAps = "aps";
	final String keyAlert = "alert";
	final String keyBody = "body";
	final String keyTitle = "title";
	final String keyWkt = "wkt";
	final String keyParam = "param";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			// An absent or empty payload produces nothing.
			if (message == null || message.length() == 0)
				return;

			int msgType;
			String param;
			JSONObject alert;
			String title;
			String text;
			// Stays 1 only for types 1, 4, 5 and 10; every other type, including unknown ones, is
			// set to 0 by the switch below before being passed to buildNotification.
			int alertType = 1;
			// All six values are required; a missing key or a non-integer t throws JSONException,
			// and the message is dropped without a notification.
			try {
				JSONObject content = new JSONObject(message);
				alert = content.getJSONObject(keyAps).getJSONObject(keyAlert);
				JSONObject wktContent = content.getJSONObject(keyWkt);
				text = alert.getString(keyBody);
				title = alert.getString(keyTitle);
				msgType = wktContent.getInt("t");
				param = wktContent.getString(keyParam);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			switch (msgType) {
				case 1:
				case 4:
				case 5:
				case 10:
					break;

				case 2:
					alertType = 0;
					break;

				case 3:
					alertType = 0;
					break;

				case 6:
					alertType = 0;
					break;

				case 7:
					alertType = 0;
					break;

				case 8:
					alertType = 0;
					break;

				case 9:
					alertType = 0;
					break;

				default:
					alertType = 0;
					break;
			}

			// 私信：若私信页面在前台，则直接广播给页面而不弹通知
			if (msgType == 10) {
				try {
					ActivityManager am = (ActivityManager) context
							.getSystemService(Context.ACTIVITY_SERVICE);
					// Only the single top task is inspected. If this lookup fails, param is not an
					// integer, or neither private-letter screen is on top, control falls through
					// to a normal notification.
					ComponentName topActinity = am.getRunningTasks(1).get(0).topActivity;
					if (topActinity.getClassName().equals(PrivateLetterDetailedListActivity.class.getName())) {
						// The detail screen receives sender id, title and text so it can show the
						// message in place, while the list screen below receives only the id.
						Intent it = new Intent("com.elleza.android.MSG");
						it.putExtra("userId", Integer.parseInt(param));
						it.putExtra("title", title);
						it.putExtra("content", text);
						context.sendBroadcast(it);
						return;
					} else if (topActinity.getClassName().equals(PrivateLetterMasterListActivity.class.getName())) {
						Intent it = new Intent("com.elleza.android.GroupMSG");
						it.putExtra("userId", Integer.parseInt(param));
						context.sendBroadcast(it);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				// The shared helper is created from the first receiving context and reused
				// afterwards.
				if (NotificationHelper.instance == null) {
					NotificationHelper.instance = new NotificationHelper(context);
				}
				NotificationHelper helper = NotificationHelper.instance;
				Random random = new Random();
				Bundle bundle = new Bundle();
				// Only param goes into the bundle; msgType is passed to buildNotification as a
				// separate argument.
				bundle.putString(keyParam, param);
				// 私信使用固定的通知 ID，其余消息使用随机 ID
				if (msgType == 10) {
					// Because type 10 is used as the ID, a new private letter replaces the
					// previous notification. Other types get random IDs and stack, though a random
					// collision would replace an earlier one.
					helper.showNotification(msgType, helper.buildNotification(title, text, alertType, msgType, bundle));
				} else {
					Notification notification = helper.buildNotification(title, text, alertType, msgType, bundle);
					helper.showNotification(random.nextInt(), notification);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			// Decodes the bind response with the platform default charset.
			String content = new String(intent.getByteArrayExtra("content"));
			try {
				JSONObject object = new JSONObject(content);
				AppStateDataHolder userIdHolder = StuApp.getAppState();
				String userId = object.getJSONObject("response_params").getString("user_id");
				// Each id is committed before PushSyncThread starts, because the thread reads the
				// ids back from app state instead of receiving them directly.
				userIdHolder.editor.putString("bd_user_id", userId);
				userIdHolder.editor.commit();
				AppStateDataHolder channelIdHolder = StuApp.getAppState();
				String channelId = object.getJSONObject("response_params").getString("channel_id");
				channelIdHolder.editor.putString("bd_channel_id", channelId);
				channelIdHolder.editor.commit();

				// Registration runs off the main thread, and it is never attempted if parsing
				// above fails.
				Thread pushSyncThread = new PushSyncThread(this);
				pushSyncThread.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {

		}

		else if (intent.getAction().equals("com.elleza.android.NOTIFICATION_CLICK")) {

			// Without extras the click does nothing.
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// A missing t reads as 0 and falls to the default case.
				int t = extras.getInt("t");
				String param = extras.getString("param");

				// The home tab is started first so the target screen opens on top of it; for an
				// unknown t the home tab is started twice.
				Navigator.startHomeFirstTab(context);

				switch (t) {
					case 1:
						Navigator.startNewsNotice(context);
						break;

					case 2:
						// An unparsable param leaves courseId at 0, and the course screen still
						// opens.
						int courseId = 0;
						try {
							courseId = Integer.parseInt(param);
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						MobclickAgent.onEvent(context, "click_course_courseInfo");

						Intent it = new Intent();
						// NEW_TASK is required because the receiver's context is not an activity.
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						it.putExtra("courseId", courseId);
						it.setClass(context, CourseTeamActivity.class);
						context.startActivity(it);
						break;

					case 3:
						int groupId = 0;
						try {
							// param may hold comma-separated values, and only the first is used;
							// for example, "12,5" gives 12, which is passed under the key
							// courseId.
							String[] params = param.split(",");
							groupId = Integer.parseInt(params[0]);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						Intent itGroup = new Intent(context, NewMyGroupMainActivity_.class);
						itGroup.putExtra("courseId", groupId);
						itGroup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						itGroup.putExtra("ExtraWhatSee", 1);
						context.startActivity(itGroup);
						break;

					case 4:
						Navigator.startNewsFriendRequest(context);
						break;

					case 5:
						Navigator.startNewsFriendRequest(context);
						break;

					case 6:
						Navigator.startNewsFriendRequest(context);
						break;

					case 7:
						Navigator.startNewsFriendRequest(context);
						break;

					case 8:
						// Types 8 and 9 open the same topic news screen, passing 0 and 1
						// respectively.
						Navigator.startNewsTopic(context, 0);
						break;

					case 9:
						Navigator.startNewsTopic(context, 1);
						break;

					// 私信
					case 10:
						// Falls back to 0 if param is not a number.
						int userId = 0;
						try {
							userId = Integer.parseInt(param);
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						Navigator.startPrivateLetter(context, userId);
						break;

					// 默认启动首页首选项卡
					default:
						Navigator.startHomeFirstTab(context);
						break;
				}

				// Posts a runnable that does nothing onto the main thread's queue.
				new Handler(context.getMainLooper()).post(new NoopRunnable(this));
			}
		}
	}
}
