/*
 * Fetches the exercise result for the current course and ware in the background, shows it, then
 * hides the loading indicator.
 */
package com.elleza.android.module.exercise.view;

final class DataLoadThread extends Thread{
	final ResultFragment owner;
	DataLoadThread(ResultFragment param) {
		owner = param;
	}
	@Override
	public void run() {
		owner.result = owner.service.getExerciseResult(owner.activity.getCourseId(), owner.activity.getWareId());
		owner.showResult(owner.result);
		owner.loadingDialog.toggleLoading(false);
		
	}
	}
