/*
 * Moves the exercise pager to its first page and hides the previous button. With one page it also
 * hides the next button and tags it 1; with more pages it tags it 0.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;

final class ShowPagerRunnable implements Runnable {

    ShowPagerRunnable(ExerciseEditFragment fragment) {
        this.fragment = fragment;        
    }

    public final void run() {
    	fragment.previousButton.setVisibility(View.INVISIBLE);
    	fragment.viewPager.setCurrentItem(0);
    	fragment.viewPager.postInvalidateDelayed(2000);
    	if (fragment.pageViews.size() == 1) {
    		fragment.nextButton.setVisibility(View.INVISIBLE);
    		fragment.nextButton.setTag(1);
    	}else{    		
    		fragment.nextButton.setTag(0);
    	}
    }

    private final ExerciseEditFragment fragment;
}
