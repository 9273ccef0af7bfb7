/*
 * Moves the pager forward one page when the next arrow's tag is 0; tag 1, set on the last page,
 * makes the tap do nothing.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
	
	final ExerciseEditFragment fragment;

	NextPageClickListener(ExerciseEditFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The tag is parsed from its string form, so an Integer tag of 0 gives 0.
		int value = Integer.valueOf(view.getTag().toString());
		if(value == 0){
			fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);	
		}
	}
}
