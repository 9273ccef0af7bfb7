/*
 * Builds and posts system notifications whose tap sends a NOTIFICATION_CLICK broadcast carrying
 * the caller's bundle and message type. alertType chooses between LED, sound and vibration or the
 * default lights only.
 */
package com.elleza.android.app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.elleza.android.R;

import java.util.Random;

public final class NotificationHelper {
	public static NotificationHelper instance;

	private Context context;
	private NotificationManager manager;

	public NotificationHelper(Context context) {
		this.context = context;
		this.manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * alertType 1 enables the green LED, sound and vibration; any other type uses default lights.
	 */
	public final Notification buildNotification(String title, String content,
			int alertType, int msgType, Bundle bundle) {
		NotificationCompat.Builder nb = new NotificationCompat.Builder(this.context);
		nb.setContentText(content);
		nb.setContentTitle(title);
		nb.setSmallIcon(R.drawable.ic_launcher);

		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// 点击通知时发出广播，附带消息类型 "t"
		intent.putExtra("t", msgType);
		intent.setAction("com.elleza.android.NOTIFICATION_CLICK");

		Random rand = new Random();
		// A random request code keeps each PendingIntent distinct, since with flag 0 an equal
		// intent and code would reuse the earlier one along with its old extras.
		nb.setContentIntent(PendingIntent
				.getBroadcast(context, rand.nextInt(), intent, 0));
		
		if (alertType == 1) {  
			// 绿灯, 亮 300ms, 暗 2500ms
			nb.setLights(0xff00ff00, 300, 2500);
			
			// Sound and vibration come from system defaults, while the lights are the custom green
			// pattern set above.
			nb.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE); 
			nb.setOngoing(false);
		} else {
			nb.setDefaults(Notification.DEFAULT_LIGHTS);
		}
		// Auto-cancel removes the notification once it is tapped.
		nb.setAutoCancel(true);
		return nb.build();

	}

	/**
	 * 显示通知
	 */
	public final void showNotification(int id, Notification n) {
		// Posting with an id that is already shown replaces that notification.
		this.manager.notify(id, n);
	}
}
