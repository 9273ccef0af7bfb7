/*
 * Background thread that fetches the exercise model and stores the homework type, finished flag
 * and overdue state on the activity. It posts the title, adds both fragments hidden in one
 * transaction and then shows the edit or result screen. If the model or homework is null, only the
 * progress dialog is closed.
 */
package com.elleza.android.module.work.view;

import android.support.v4.app.FragmentTransaction;

import com.elleza.android.R;

final class LoadHomeworkThread extends Thread {
    LoadHomeworkThread(WorkMainAcivity workMainAcivity,
            FragmentTransaction fragmenttransaction) {
        this.activity = workMainAcivity;
        this.transaction = fragmenttransaction;
    }

    public final void run() {
        activity.exerciseModel = activity.workService.getExercises(
                activity.courseId, activity.workId);
        if (activity.exerciseModel != null && activity.exerciseModel.getHomework() != null) {
            activity.setHomeworkType(activity.exerciseModel.getHomework()
                    .getType());
            activity.finishedFlag = activity.exerciseModel.getHomework()
                    .getFinished();
            activity.setOverdue(activity.exerciseModel
                    .getHomework().getOverdue());
            activity.runOnUiThread(new SetTitleRunnable(this));
            // Example: a finished value of 1 locks the work and leads to the result screen, while
            // 0 leads to the edit screen.
            if (activity.finishedFlag > 0) {
                activity.locked = true;
            } else {
                activity.locked = false;
            }
            // The tags "edit" and "result" are used for lookups, such as AnswerSubmitThread's
            // findFragmentByTag("result").
            transaction.add(R.id.exercise_main_rl,
                    activity.answerFragment, "edit");
            transaction.add(R.id.exercise_main_rl,
                    activity.resultFragment, "result");
            // Both are hidden before commit, so only the show call below decides which one is
            // visible.
            transaction.hide(activity.answerFragment);
            transaction.hide(activity.resultFragment);
            transaction.commit();
            if (!activity.locked) {
                activity.showEditFragment(false);
            } else {
                activity.showResultFragment();
            }
        }
        activity.progressDialog.toggleLoading(false);
    }

    final WorkMainAcivity activity;
    private final FragmentTransaction transaction;
}
