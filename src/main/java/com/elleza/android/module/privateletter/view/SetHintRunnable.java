/*
 * Puts a fixed hint on the given text view while a message is being sent. SendResultRunnable
 * removes it afterward.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.TextView;

final class SetHintRunnable implements Runnable {
	final PrivateLetterDetailedListActivity activity;
	private final TextView hintView;

	SetHintRunnable(PrivateLetterDetailedListActivity activity, TextView hintView) {
		this.activity = activity;
		this.hintView = hintView;
	}
  
	@Override
	public void run() {
		hintView.setHint("发送中...");
	}
}
