/*
 * Applies a send result on the UI thread. A null result means success, and any other string is
 * shown to the user as the failure message.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

final class SendResultRunnable implements Runnable {
	private final String result;
	private final TextView hintView;
	final SendMessageThread thread;
	
	SendResultRunnable(SendMessageThread thread, String result, TextView hintView) {
		this.thread = thread;
		this.result = result;
		this.hintView = hintView;
	}
  
	@Override
	public void run() {
		if (result == null) {
			MobclickAgent.onEvent(thread.activity, "click_PrivateLetter_submitted");
			// After a successful send, reloading page 1 clears and refetches the list so the new
			// message appears.
			thread.activity.page = 1;
			thread.activity.loadChats();
		} else {
			Toast.makeText(thread.activity, result, Toast.LENGTH_SHORT).show();
		}
		// Clears the hint in both cases, replacing the one SetHintRunnable put on the view.
		hintView.setHint(null);
	}
}
