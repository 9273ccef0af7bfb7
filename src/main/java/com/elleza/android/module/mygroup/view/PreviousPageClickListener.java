/*
 * Moves the pager back one page; the arrow is hidden on page 0, and ViewPager clamps a target of
 * -1 to 0.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {
	
	final ExerciseEditFragment fragment;

	PreviousPageClickListener(ExerciseEditFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() - 1);
	}
}
