/*
 * Fills the exercise pager on the UI thread once HomeworkLoadThread has loaded the exercises,
 * adding one view per exercise in list order, with its index passed to createExerciseView.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;

final class AddExercisesTask implements Runnable {
    AddExercisesTask(HomeworkLoadThread outer) {
        this.outer = outer;
    }

    public final void run() {
        for (int i = 0; i < outer.fragment.exercises.size(); i++){
        	outer.fragment.pageViews.add(ExerciseEditFragment.createExerciseView(outer.fragment, outer.fragment.exercises.get(i),i));
        	outer.fragment.pagerAdapter.notifyDataSetChanged();
        }
        // A one-exercise pager gets both navigation buttons hidden and the next button tagged 1,
        // matching ShowPagerRunnable.
        if (outer.fragment.exercises.size() == 1) {
        	outer.fragment.nextButton.setVisibility(View.INVISIBLE);
        	outer.fragment.nextButton.setTag(1);
        	outer.fragment.previousButton.setVisibility(View.INVISIBLE);
        }       
    }

    final HomeworkLoadThread outer;
}
