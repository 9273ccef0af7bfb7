/*
 * Shows the loaded homework's title in the title bar of WorkViewAcivity; LoadExerciseThread posts
 * it to the UI thread.
 */
package com.elleza.android.module.mygroup.view;

final class SetTitleRunnable  implements Runnable {

	SetTitleRunnable(LoadExerciseThread loadExerciseThread) {
		loader = loadExerciseThread;
	}

	public void run() {
		loader.activity.setTitle(loader.activity.exercise.getHomework().getTitle());
	}

	final LoadExerciseThread loader;
}
