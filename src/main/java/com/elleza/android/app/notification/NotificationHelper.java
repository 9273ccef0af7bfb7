package com.elleza.android.app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ac;
import android.support.v4.app.ag;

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
	 * type 1 enables the green LED, sound and vibration; any other type uses default lights.
	 */
	public final Notification buildNotification(String title, String content,
			int type, int msgType, Bundle bundle) {
		ag nb = new ag(this.context);
		nb.c = content;
		nb.b = title;
		nb.r.icon = R.drawable.ic_launcher;

		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// 点击通知时发出广播，附带消息类型 "t"
		intent.putExtra("t", msgType);
		intent.setAction("com.elleza.android.NOTIFICATION_CLICK");

		// A random request code keeps PendingIntents apart, because extras do not count when
		// Android matches intents. Collisions are possible.
		Random rand = new Random();
		nb.d = PendingIntent
				.getBroadcast(context, rand.nextInt(), intent, 0);
		
		if (type == 1) {  
			nb.r.ledARGB = 0xff00ff00;//绿灯 
            nb.r.ledOnMS = 300;//闪烁时灯亮持续时间 
            nb.r.ledOffMS = 2500;//闪烁时灯暗的时间 
            // Both durations are nonzero here, so this is always true.
            boolean lightEnabled = nb.r.ledOnMS != 0 && nb.r.ledOffMS != 0;
            // & binds tighter than |, so bit 1 (FLAG_SHOW_LIGHTS) is cleared and then set from
            // lightEnabled.
            nb.r.flags = (nb.r.flags & ~1
                | (lightEnabled ? 1 : 0));  
			
			nb.a(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE); 
			nb.b(Notification.DEFAULT_VIBRATE);
		} else {
			nb.a(Notification.DEFAULT_LIGHTS);
		}
		nb.b(Notification.FLAG_AUTO_CANCEL);
		ac nc = ac.a();
		return nc.a(nb);

	}

	/**
	 * 显示通知
	 */
	public final void showNotification(int id, Notification n) {
		this.manager.notify(id, n);
	}
}
