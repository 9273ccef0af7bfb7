/*
 * Opens the zoomed image viewer for a clicked view, reading the full-size image URL the edit
 * fragment stored in the view's tag.
 */
package com.elleza.android.module.exercise.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class TagClickListener implements View.OnClickListener{
	final ExerciseEditFragment  owner;
		TagClickListener(ExerciseEditFragment param) {
			owner = param;
		}
		@Override
		public void onClick(View v) {
			String urlPatch=v.getTag().toString();
			Navigator.startZoomImage((Context) owner.activity, urlPatch);
		}
	}
