/*
 * Shows the given message as a short toast when run; ShowLongToastRunnable is the long-toast
 * counterpart.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
	final DiscussHomeActivity activity;
	private final String message;

	ShowToastRunnable(DiscussHomeActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
