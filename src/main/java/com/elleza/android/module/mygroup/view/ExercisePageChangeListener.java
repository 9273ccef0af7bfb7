/*
 * Keeps the back and next arrows in step with the pager. On each page selection it hides the arrow
 * that has nowhere to go, and sets the next arrow's tag to 1 on the last page or 0 elsewhere for
 * NextPageClickListener.
 */
package com.elleza.android.module.mygroup.view;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ExercisePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ExerciseEditFragment fragment;
	
	ExercisePageChangeListener(ExerciseEditFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		int previousVisible = View.VISIBLE;
		int nextVisible = View.VISIBLE;
		// Page 0 is tested first, so with a single page the next arrow stays visible with tag 0.
		if(position == 0){
			fragment.nextButton.setTag(0);
			previousVisible = View.INVISIBLE;
		}
		else if(position == fragment.pagerAdapter.getCount() - 1){
			fragment.nextButton.setTag(1);
			nextVisible = View.INVISIBLE;
		}else{
			fragment.nextButton.setTag(0);
		}
		
		fragment.previousButton.setVisibility(previousVisible);
		fragment.nextButton.setVisibility(nextVisible);
	}
}
