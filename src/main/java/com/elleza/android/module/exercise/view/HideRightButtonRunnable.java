/*
 * Runnable that hides the activity title bar's right button with INVISIBLE, so it still takes its
 * layout space.
 */
package com.elleza.android.module.exercise.view;

import android.view.View;

final class HideRightButtonRunnable implements Runnable{
	HideRightButtonRunnable(final ExerciseMainActivity activity) {
		this.activity = activity;
	}

	final ExerciseMainActivity activity;

	@Override
	public final void run() {
		activity.titlebar.getReghtBtn().setVisibility(View.INVISIBLE);
		
	}
}
