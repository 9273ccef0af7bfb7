/*
 * Shows a fixed message as a short toast, using the load thread's activity as context.
 */
package com.elleza.android.module.courseware;

import android.widget.Toast;

/**
 * 显示提示消息
 */
final class ToastRunnable implements Runnable {
	final CoursewareLoadThread owner;
	private final String message;

	ToastRunnable(CoursewareLoadThread coursewareLoadThread, String msg) {
		owner = coursewareLoadThread;
		message = msg;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
	}
}
