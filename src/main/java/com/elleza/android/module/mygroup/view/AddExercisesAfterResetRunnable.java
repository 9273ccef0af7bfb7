/*
 * Rebuilds the exercise pager on the UI thread after ResetExercisesRunnable has cleared it,
 * creating and appending one page view per exercise, with its index, and notifying the pager
 * adapter.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;

 final class AddExercisesAfterResetRunnable  implements Runnable{
    AddExercisesAfterResetRunnable(ResetExercisesRunnable outer) {
        this.outer = outer;
       
    }

    public final void run() {
    	//添加试题
        for (int i = 0; i < outer.fragment.exercises.size(); i++){
        	outer.fragment.pageViews.add(ExerciseEditFragment.createExerciseView(outer.fragment, outer.fragment.exercises.get(i),i));
        	outer.fragment.pagerAdapter.notifyDataSetChanged();
        }
        // With one exercise both navigation buttons are hidden and the next button is tagged 1,
        // the same state ShowPagerRunnable sets for a one-page pager.
        if (outer.fragment.exercises.size() == 1) {
        	outer.fragment.nextButton.setVisibility(View.INVISIBLE);
        	outer.fragment.nextButton.setTag(1);
        	outer.fragment.previousButton.setVisibility(View.INVISIBLE);
        }  
    }
    final ResetExercisesRunnable outer;
    
}
