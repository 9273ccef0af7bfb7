/*
 * Sends one message off the UI thread, then posts SendResultRunnable with the service's result and
 * the hint view.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.TextView;

import java.io.File;

final class SendMessageThread extends Thread {
	private final String content;
	private final TextView hintView;
	private final File file;
	final PrivateLetterDetailedListActivity activity;
	
	SendMessageThread(PrivateLetterDetailedListActivity activity, File file, String content, TextView hintView) {
		this.activity = activity;
		this.file = file;
		this.content = content;
		this.hintView = hintView;
	}
  
	@Override
	public void run() {
		// A null file sends text only. Otherwise the content and the file are sent as an image
		// message.
		String result = file == null ? activity.chatService.sendTextChat(
				activity.partnerId, content) : activity.chatService.sendImageChat(
				activity.partnerId, content, this.file);
		activity.runOnUiThread(new SendResultRunnable(this, result, hintView));
	}
}
