/*
 * Posted to the UI thread by FeedbackSubmitThread when the feedback text is blank; shows a short
 * toast asking for input.
 */
package com.elleza.android.module.settings.view;

import android.widget.Toast;

/**
 * 通知反馈内容不能为空
 * 
 * 
 */
final class EmptyFeedbackToast implements Runnable {

	private final FeedbackSubmitThread thread;

	EmptyFeedbackToast(FeedbackSubmitThread t) {
		this.thread = t;
	}

	@Override
	public final void run() {
		// The toast's context is the feedback activity, reached through the thread's click
		// listener.
		Toast.makeText(thread.listener.activity, "请输入你的意见",
				Toast.LENGTH_SHORT).show();
	}
}
