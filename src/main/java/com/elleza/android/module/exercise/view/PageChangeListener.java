/*
 * Keeps the previous and next buttons in step with the visible page; the next button's tag tells
 * NextClickListener whether to advance (0) or submit (1).
 */
package com.elleza.android.module.exercise.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elleza.android.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	PageChangeListener(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Page 0 is tested first, so in a one-page pager this branch wins and sets the forward
		// image with tag 0, not submit.
		if(position == 0){
			outer.previousIv.setVisibility(View.INVISIBLE);
			outer.nextIv.setTag(0);
			outer.nextIv.setImageResource(R.drawable.find_pass_r_d);
		}else  if (position == outer.pagerAdapter.getCount()-1){
					outer.nextIv.setImageResource(R.drawable.app_button_ok_mcampus);
					outer.nextIv.setTag(1);
					outer.previousIv.setVisibility(View.VISIBLE);
		}else{
			outer.nextIv.setTag(0);
			outer.nextIv.setImageResource(R.drawable.find_pass_r_d);
			outer.previousIv.setVisibility(View.VISIBLE);
		}
	}

}
