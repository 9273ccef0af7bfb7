/*
 * Background loader that takes the exercise model from the activity, builds the fragment's work
 * models from its exercises, and posts ShowExercisesRunnable to the UI thread when at least one
 * exercise exists.
 */
package com.elleza.android.module.exercise.view;

import com.elleza.android.module.courseware.service.model.Exer;

import java.util.List;

final class LoadExercisesThread extends Thread{
	LoadExercisesThread(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	@Override
	public final void run() {
		outer.exerModel = outer.activity.getExerModel();
		if(outer.exerModel != null){
			List<Exer> exercises = outer.exerModel.getExercises();
			outer.initWorkModels(exercises);
			if(exercises != null && !exercises.isEmpty()){
				outer.getActivity().runOnUiThread(new ShowExercisesRunnable(this, exercises));
			}
		}
		
	}
	
	
}
