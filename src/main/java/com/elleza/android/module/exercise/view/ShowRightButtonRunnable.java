/*
 * Runnable that makes the activity title bar's right button visible again, the counterpart of
 * HideRightButtonRunnable.
 */
package com.elleza.android.module.exercise.view;

import android.view.View;

final class ShowRightButtonRunnable implements Runnable{
	ShowRightButtonRunnable(final ExerciseMainActivity activity) {
		this.activity = activity;
	}

	final ExerciseMainActivity activity;

	@Override
	public final void run() {
		activity.titlebar.getReghtBtn().setVisibility(View.VISIBLE);
	}
}
