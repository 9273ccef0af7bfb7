/*
 * Opens the zoom screen for a tapped exercise image, using the full-size URL that
 * buildExerciseView stored in the view's tag rather than the thumbnail it displays.
 */
package com.elleza.android.module.mygroup.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class ExerciseImageClickListener implements View.OnClickListener {
	
	final ExerciseEditFragment fragment;

	ExerciseImageClickListener(ExerciseEditFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Navigator.startZoomImage((Context)this.fragment.activity, view.getTag().toString());
	}
}
