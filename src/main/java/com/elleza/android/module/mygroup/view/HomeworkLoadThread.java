/*
 * Loads the exercise set from the host activity off the UI thread and fills the fragment's
 * answers, exercises and work models. A title update and AddExercisesTask go back to the UI thread
 * through runOnUiThread. The loading popup is turned off at the end of every run, whatever was
 * found.
 */
package com.elleza.android.module.mygroup.view;

import com.elleza.android.module.mygroup.service.model.ExerciseModel;
import com.elleza.android.module.mygroup.service.model.Homework;

final class HomeworkLoadThread extends Thread {

	final ExerciseEditFragment fragment;
	
	HomeworkLoadThread(ExerciseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		
		ExerciseModel exerciseModel = fragment.activity.getExercise();
		
		Homework homework = null == exerciseModel ? null : exerciseModel.getHomework();
		
		if(null != homework){
			fragment.activity.runOnUiThread(new UpdateTitleRunnable(this, homework));
			fragment.homeworkAnswers = homework.getAnswer();
		}
		
        // The list is cleared and then replaced, so a null model leaves exercises null and skips
        // building.
        fragment.exercises.clear();
        fragment.exercises = null != exerciseModel ?
        		exerciseModel.getExercises() : null;

        if (null != fragment.exercises) {
        	// The homework's answers double as the short-answer list, matched to exercises by
        	// position.
        	ExerciseEditFragment.buildWorkModels(fragment, fragment.exercises,
        			null == homework ? null : homework.getAnswer());
        }
        
        // Pages are posted only when there is at least one exercise.
        if (null != fragment.exercises && !fragment.exercises.isEmpty()) {
        	fragment.getActivity().runOnUiThread(new AddExercisesTask(this));
        }
        
        // Called from this background thread.
        fragment.loadingDialog.toggleLoading(false);
	}
}
