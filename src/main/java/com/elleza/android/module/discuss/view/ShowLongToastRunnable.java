/*
 * Shows the given message as a long toast when run; ShowToastRunnable is the short-toast
 * counterpart.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class ShowLongToastRunnable implements Runnable {
	final DiscussHomeActivity activity;
	private final String message;

	ShowLongToastRunnable(DiscussHomeActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
