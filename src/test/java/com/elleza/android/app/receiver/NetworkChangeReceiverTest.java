/*
 * Fakes connectivity through Robolectric's shadow ConnectivityManager and sends the connectivity
 * broadcast, relying on StuApp to have registered NetworkChangeReceiver. With only Wi-Fi connected
 * no toast appears; after switching to only mobile data, the toast is shown.
 */
package com.elleza.android.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** StuApp registers NetworkChangeReceiver: leaving Wi-Fi for mobile data shows a toast. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

	@Test
	public void switchingFromWifiToMobileDataShowsToast() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

		network(cm, true, false);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so it must be idled before the toast can
		// be checked.
		ShadowLooper.idleMainLooper();
		assertNull(ShadowToast.getTextOfLatestToast());

		network(cm, false, true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("你正在使用流量", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sets both network types on every call, each CONNECTED or DISCONNECTED with a matching
	 * connected flag, so the receiver never sees a stale state left from the previous step.
	 */
	private static void network(ConnectivityManager cm, boolean wifi, boolean mobile) {
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
	}
}
