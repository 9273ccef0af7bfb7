/*
 * Runnable whose run does nothing; it only holds the receiver that posted it.
 */
package com.elleza.android.app.receiver;

final class NoopRunnable implements Runnable {
	final DbPushMessageReceiver receiver;

	NoopRunnable(DbPushMessageReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
	}
}
