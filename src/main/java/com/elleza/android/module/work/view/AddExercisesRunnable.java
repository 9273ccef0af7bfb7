/*
 * Runs on the UI thread after ResetExercisesRunnable has cleared the pager. It rebuilds one
 * answer-mode page per exercise and notifies the adapter after each one. When there is only one
 * exercise, the next button becomes the submit button and the previous button is hidden.
 */
package com.elleza.android.module.work.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.exercise.view.AnswerMode;

final class AddExercisesRunnable implements Runnable {
    AddExercisesRunnable(ResetExercisesRunnable resetExercisesRunnable) {
        this.task = resetExercisesRunnable;
    }

    public final void run() {
        for (int j = 0; j < task.fragment.exercises.size(); j++) {
            task.fragment.pageViews.add(task.fragment.buildQuestionView(task.fragment.exercises.get(j), j,
                    AnswerMode.answer));
            task.fragment.pagerAdapter.notifyDataSetChanged();
        }
        if (task.fragment.exercises.size() == 1) {
            task.fragment.nextButton.setImageResource(R.drawable.app_button_ok_mcampus);
            // Tag 1 makes NextPageClickListener run validateAndSubmit instead of moving to the
            // next page.
            task.fragment.nextButton.setTag(1);
            task.fragment.previousButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The fragment is reached through the reset task that posted this runnable.
     */
    final ResetExercisesRunnable task;
}
