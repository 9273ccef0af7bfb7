/*
 * Handles the next button: its tag, set by the page-change and refresh code, is 0 to advance one
 * page and anything else to submit.
 */
package com.elleza.android.module.exercise.view;

import android.view.View;

final class NextClickListener implements View.OnClickListener{
	NextClickListener(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	
	@Override
	public final void onClick(View v) {
					if(Integer.valueOf(v.getTag().toString()) == 0){
					outer.viewPager.setCurrentItem(outer.viewPager.getCurrentItem()+1);
					}else{
							outer.submit();
					}
	}
}
