/*
 * Handles the cancel button of the incomplete-answers prompt; it does nothing, so the dialog
 * closes without submitting.
 */
package com.elleza.android.module.exercise.view;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
	final  ExerciseEditFragment owner;
		CancelClickListener(ExerciseEditFragment param) {
			owner = param;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}
