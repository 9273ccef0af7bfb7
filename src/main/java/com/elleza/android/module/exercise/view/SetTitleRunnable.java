/*
 * Runnable that sets the activity title bar's text to the title captured at construction.
 */
package com.elleza.android.module.exercise.view;

final class SetTitleRunnable implements Runnable{
	SetTitleRunnable(final ExerciseMainActivity activity, final String title) {
		this.activity = activity;
		this.title = title;
	}

	final ExerciseMainActivity activity;
	private final String title;

	@Override
	public final void run() {
		activity.titlebar.setTitleName(title);
		}
}
