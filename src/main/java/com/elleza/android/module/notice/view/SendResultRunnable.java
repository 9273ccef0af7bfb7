/*
 * Finishes a send on the UI thread, first hiding the loading dialog in both cases. On success it
 * hides the keyboard for the given view and closes the send screen with RESULT_OK. On failure it
 * toasts the message and leaves the screen open so the user can send again.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.elleza.android.util.KeyboardUtils;

final class SendResultRunnable implements Runnable {
	@Override
	public final void run() {
		this.thread.activity.loadingDialog.toggleLoading(false);
		if (this.success) {
			KeyboardUtils.hideKeyboard(this.thread.activity, this.view);
			this.thread.activity.setResult(Activity.RESULT_OK);
			this.thread.activity.finish();
		} else {
			Toast.makeText(this.thread.activity, this.message, Toast.LENGTH_SHORT).show();
		}
	}

	final SendMessageThread thread;

	private final boolean success;

	private final View view;

	private final String message;

	SendResultRunnable(SendMessageThread thread, boolean success, View view,
			String message) {
		this.thread = thread;
		this.success = success;
		this.view = view;
		this.message = message;
	}
}
