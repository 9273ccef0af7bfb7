/*
 * Resets the answer sheet: it empties pages, work models and the per-type counters, rebuilds
 * models without saved answers and posts AddExercisesRunnable to recreate the pages.
 */
package com.elleza.android.module.work.view;

final class ResetExercisesRunnable implements Runnable {
    ResetExercisesRunnable(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void run() {
        fragment.pageViews.clear();
        // The adapter is notified while the list is empty, so with POSITION_NONE the pager drops
        // all pages before its child views are removed.
        fragment.viewPager.getAdapter().notifyDataSetChanged();
        fragment.viewPager.removeAllViews();
        fragment.workModels.clear();
        fragment.radioCount = 0;
        fragment.checkCount = 0;
        fragment.judgmentCount = 0;
        fragment.buildWorkModels(fragment.exercises, null);
        if (fragment.exercises != null
                && !fragment.exercises.isEmpty()) {
            // Page rebuilding is queued to run after this runnable returns.
            fragment.getActivity().runOnUiThread(new AddExercisesRunnable(this));
        }
        fragment.hasMultipleQuestions = false;
        fragment.hasSingleQuestions = false;
    }

    final ExerciseEditFragment fragment;
}
