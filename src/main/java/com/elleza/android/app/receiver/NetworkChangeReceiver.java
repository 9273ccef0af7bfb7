/*
 * Watches connectivity broadcasts and, when the device moves from Wi-Fi to mobile data, posts a
 * NetChangeEvent and shows a toast warning about mobile data use. The last seen network type and
 * the last toast time live on the receiver instance, so the comparison only works across
 * broadcasts delivered to the same instance.
 */
package com.elleza.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.app.eventbus.NetChangeEvent;

public final class NetworkChangeReceiver extends BroadcastReceiver {
	/**
	 * Starts at 0, which equals TYPE_MOBILE, so the first broadcast can never count as leaving
	 * Wi-Fi.
	 */
	private int lastNetState;
	private long lastToastTime;

	@Override
	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectManager != null) {
			NetworkInfo wifiInfo = connectManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean isWifiConnected = wifiInfo == null ? false : wifiInfo
					.isConnected();

			NetworkInfo mobileInfo = connectManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean isMobileConnected = mobileInfo == null ? false : mobileInfo
					.isConnected();

			if (lastNetState == ConnectivityManager.TYPE_WIFI && !isWifiConnected
					&& isMobileConnected) {
				// Allows at most one event and toast per 3000 ms; for example, a second switch 2 s
				// after the first is silent. Because the time is refreshed even then, repeated
				// flapping keeps it silent.
				if (System.currentTimeMillis() - lastToastTime > 3000) {
					EventBusProvider.post(new NetChangeEvent(isWifiConnected, isMobileConnected));
					Toast.makeText(context, "你正在使用流量", Toast.LENGTH_SHORT)
							.show();
				}

				lastToastTime = System.currentTimeMillis();
			}

			// -1 marks no connection, and Wi-Fi wins when both are connected.
			lastNetState = isWifiConnected ? ConnectivityManager.TYPE_WIFI
					: isMobileConnected ? ConnectivityManager.TYPE_MOBILE : -1;
		}
	}
}
