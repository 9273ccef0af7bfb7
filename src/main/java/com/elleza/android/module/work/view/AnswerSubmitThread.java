/*
 * Background thread that submits the fragment's answers and score through the service call, which
 * blocks this thread. If the result carries a message, only a toast is posted. Otherwise it
 * switches to the result screen, clears saved progress and passes the result to the fragment
 * registered under the tag "result". For homework type 1, it first refills the answers list from
 * the work models.
 */
package com.elleza.android.module.work.view;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.elleza.android.module.mygroup.service.model.HomeworkResult;

final class AnswerSubmitThread extends Thread {
    AnswerSubmitThread(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void run() {
        HomeworkResult result = fragment.service.submitHomework(
                fragment.courseId, fragment.workId,
                fragment.correctCount, fragment.correctScore,
                fragment.answers, fragment.correctCount);
        // A non-null message stops the normal path: the result screen is not shown and saved
        // answers are kept.
        if (result.getMessage() != null)
            fragment.workActivity.runOnUiThread(new ShowMessageRunnable(this, result));
        else {
            InputMethodManager imm = null;
            int homeworkType = fragment.workActivity.getHomeworkType();
            // For any non-zero homework type the soft keyboard is hidden first. Without a focused view
            // getWindowToken throws, and the catch toggles the keyboard instead.
            if (homeworkType != 0) {
                Activity activity = fragment.getActivity();
                if (activity != null)
                    try {
                        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (imm != null)
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
            }
            fragment.workActivity.showResultFragment();
            // The homework type is read again here. Type 1 rebuilds answers in work-model order,
            // one entry per model.
            if (fragment.workActivity.getHomeworkType() == 1) {
                fragment.answers.clear();
                for (int h = 0; h < fragment.workModels.size(); h++) {
                    fragment.answers.add(fragment.workModels.get(h).getAnswer());
                }
            }
            // Saved progress is cleared only after a result without a message.
            fragment.workActivity.clearSaved();
            // LoadHomeworkThread adds the result fragment under the tag "result". If it is
            // missing, the cast yields null and showResult throws.
            ExerciseResultFragment result_fragment = (ExerciseResultFragment) fragment.fragmentManager.findFragmentByTag("result");
            result_fragment.showResult(result);
        }
    }

    final ExerciseEditFragment fragment;
}
