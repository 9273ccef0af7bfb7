/*
 * UI-thread step posted by LoadExercisesThread. With no saved answers from the activity, it builds
 * fresh answer-mode pages. With saved answers, it swaps them in as the work models, rebuilds every
 * page in continueAnswer mode and jumps to the last question that has a selection. In both cases,
 * a single exercise turns the next button into submit.
 */
package com.elleza.android.module.work.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.exercise.view.AnswerMode;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.work.model.WorkModel;

import java.util.List;

final class BindExercisesRunnable implements Runnable {
    BindExercisesRunnable(LoadExercisesThread loadExercisesThread, Homework homework) {
        this.thread = loadExercisesThread;
        this.homework = homework;
    }

    public final void run() {
        List<WorkModel> models = thread.fragment.workActivity
                .loadAnswers();
        // A null or empty list means there is no saved progress.
        if (models == null || models.isEmpty()) {
            for (int j = 0; j < thread.fragment.exercises.size(); j++) {
                thread.fragment.pageViews.add(thread.fragment.buildQuestionView(
                        thread.fragment.exercises.get(j), j,
                        AnswerMode.answer));
                thread.fragment.pagerAdapter.notifyDataSetChanged();
            }
        } else {
            // The old list object is emptied first, then the field points to the loaded models.
            // This happens before any page is rebuilt.
            thread.fragment.workModels.clear();
            thread.fragment.workModels = models;
            thread.fragment.pageViews.clear();
            for (int i = 0; i < thread.fragment.exercises.size(); i++) {
                thread.fragment.pageViews.add(thread.fragment
                        .buildQuestionView(
                                thread.fragment.exercises.get(i), i,
                                AnswerMode.continueAnswer));
                thread.fragment.pagerAdapter.notifyDataSetChanged();
            }
            // Scans backward and stops at the first model with a non-empty selection. Example:
            // with five questions answered at 0, 1 and 3, the pager moves to 3. If none is found,
            // the page stays unchanged.
            for (int position = thread.fragment.workModels
                    .size() - 1; position >= 0; position--) {
                if (!thread.fragment.workModels
                        .get(position).getSelectedIdString()
                        .equals("")) {
                    thread.fragment.viewPager.setCurrentItem(position, true);
                    break;
                }
            }
        }
        if (thread.fragment.exercises.size() == 1) {
            thread.fragment.nextButton
                    .setImageResource(R.drawable.app_button_ok_mcampus);
            thread.fragment.nextButton.setTag(1);
            thread.fragment.previousButton
                    .setVisibility(View.INVISIBLE);
        }
    }

    final LoadExercisesThread thread;
    private final Homework homework;
}
