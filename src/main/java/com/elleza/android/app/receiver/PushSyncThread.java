/*
 * Background thread that reads the saved Baidu user and channel ids from app state and passes them
 * to the receiver's pushRegistrar to register push, keeping that call off the main thread.
 */
package com.elleza.android.app.receiver;

import com.elleza.android.app.StuApp;

final class PushSyncThread extends Thread {
	final DbPushMessageReceiver receiver;

	PushSyncThread(DbPushMessageReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		receiver.pushRegistrar.registerPush(StuApp.getAppState().getBdUserId(), StuApp.getAppState().getBdChannelId());
	}
}
