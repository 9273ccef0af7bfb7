package com.elleza.android.module.exercise.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
	BackClickListener(final ExerciseMainActivity activity) {
		this.activity = activity;
	}

	final ExerciseMainActivity activity;

	@Override
	public final void onClick(View arg0) {
		// With saved works and a true result from editFragment.isVisible(), back calls showResultFragment;
		// otherwise the activity finishes.
		if(activity.loadWorks() != null && activity.editFragment.isVisible()){
			activity.showResultFragment();
		}else{
			activity.finish();
		}
	}
	
}
