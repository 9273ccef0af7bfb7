/*
 * Resets the exercise pager. It clears the page views, the work models and the three type
 * counters, then rebuilds the work models from the exercises. If there are any exercises, it
 * re-adds their views on the UI thread.
 */
package com.elleza.android.module.mygroup.view;

import android.app.Activity;

final class ResetExercisesRunnable  implements Runnable {

    ResetExercisesRunnable(ExerciseEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
    	//重置一下
    	fragment.pageViews.clear();
    	fragment.viewPager.getAdapter().notifyDataSetChanged();
    	fragment.viewPager.removeAllViews();
    	fragment.workModels.clear();
    	fragment.radioCount=0;
    	fragment.checkCount=0;
    	fragment.judgmentCount=0;
    	//加载试卷
    	ExerciseEditFragment.buildWorkModels(fragment, fragment.exercises, null);
   	   
        if (fragment.exercises != null && !fragment.exercises.isEmpty()) {
        	final Activity activity = fragment.getActivity();
        	activity.runOnUiThread(new AddExercisesAfterResetRunnable(this));        
        }
        // Both flags are cleared right after the rebuild is handed to runOnUiThread.
        fragment.pendingLoad = false;
        fragment.loaded = false;
    }
    final ExerciseEditFragment fragment;
}
