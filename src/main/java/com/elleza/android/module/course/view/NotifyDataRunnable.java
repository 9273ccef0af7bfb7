/*
 * Posted to the adapter's main handler so that notifyDataSetChanged runs on the UI thread after a
 * background change.
 */
package com.elleza.android.module.course.view;

final class NotifyDataRunnable implements Runnable {
	final CourseMostAdapter adapter;

	NotifyDataRunnable(CourseMostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
