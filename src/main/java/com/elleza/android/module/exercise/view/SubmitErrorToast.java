/*
 * Runnable that shows the submit result's message as a short toast on the activity; SubmitThread
 * posts it to the UI thread when that message is non-null.
 */
package com.elleza.android.module.exercise.view;

import android.widget.Toast;

import com.elleza.android.module.courseware.service.model.ExerResult;

final class SubmitErrorToast implements Runnable{
	SubmitErrorToast(final SubmitThread thread, final ExerResult result) {
		this.thread = thread;
		this.result = result;
	}

	final SubmitThread thread;
	private final ExerResult result;

	@Override
	public final void run() {
		Toast.makeText(thread.outer.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
