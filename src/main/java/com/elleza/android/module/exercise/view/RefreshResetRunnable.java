/*
 * Delayed step after a refresh: hides the previous button, returns to page 0, and sets the next
 * button to submit (tag 1) when only one page exists, otherwise to advance (tag 0).
 */
package com.elleza.android.module.exercise.view;

import android.view.View;

import com.elleza.android.R;

final class RefreshResetRunnable implements Runnable{
	RefreshResetRunnable(final RefreshExercisesRunnable refresher) {
		this.refresher = refresher;
	}

	final RefreshExercisesRunnable refresher;

	@Override
	public final void run() {
		refresher.outer.previousIv.setVisibility(View.INVISIBLE);
		refresher.outer.viewPager.setCurrentItem(0);
		refresher.outer.viewPager.postInvalidateDelayed(2000);
		if(refresher.outer.viewList.size() == 1){//判断只有一道题目的情况
			refresher.outer.nextIv.setImageResource(R.drawable.app_button_ok_mcampus);
			refresher.outer.nextIv.setTag(1);
		}else{
			refresher.outer.nextIv.setImageResource(R.drawable.find_pass_r_d);
			refresher.outer.nextIv.setTag(0);
		}
	}
}
