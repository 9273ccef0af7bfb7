/*
 * Moves the pager one page back from the current one; PageChangeListener hides this button on page
 * 0.
 */
package com.elleza.android.module.exercise.view;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener{
	PreviousClickListener(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	
	@Override
	public final void onClick(View v) {
		outer.viewPager.setCurrentItem(outer.viewPager.getCurrentItem()-1);	
	}
}
