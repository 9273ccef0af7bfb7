/*
 * Shows a short toast with the given message using the adapter's context. Background tasks post it
 * through the main handler so the toast appears on the UI thread.
 */
package com.elleza.android.module.course.view;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final CourseMostAdapter adapter;
	private final String message;

	ToastRunnable(CourseMostAdapter adapter, String message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(adapter.getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
