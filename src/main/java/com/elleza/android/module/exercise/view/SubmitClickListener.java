package com.elleza.android.module.exercise.view;

import android.view.View;

/**
 * Delegates to editFragment, the fragment added under the tag "edit".
 */
final class SubmitClickListener implements View.OnClickListener{
	SubmitClickListener(final ExerciseMainActivity activity) {
		this.activity = activity;
	}
	
	final ExerciseMainActivity activity;

	@Override
	public final void onClick(View arg0) {
		activity.editFragment.submit();
	}

}
