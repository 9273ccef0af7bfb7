/*
 * Dialog button handler that, whichever button is pressed, hands control to the edit fragment's
 * collectAnswers; the which argument is ignored.
 */
package com.elleza.android.module.exercise.view;

import android.content.DialogInterface;

final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener{
	DialogConfirmListener(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		outer.collectAnswers();
	}
}
