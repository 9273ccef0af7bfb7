package com.elleza.android.module.course.view;

import android.util.Log;

/**
 * Runs the base showResultCount for one position and logs any RuntimeException instead of letting it escape.
 * Errors of other types still propagate.
 */
final class SafeActivityRunnable implements Runnable {
	final MostSearchResultActivity_ activity;
	private final int position;

	SafeActivityRunnable(MostSearchResultActivity_ activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final void run() {
		try {
			MostSearchResultActivity_.runSuperShowResultCount(this.activity, this.position);
			return;
		} catch (RuntimeException e) {
			Log.e("MostSearchResultActivity_",
					"A runtime exception was thrown while executing code in a runnable",
					e);
		}
	}
}
