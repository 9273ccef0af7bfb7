/*
 * Sets the activity title and shows the homework description. LoadExercisesThread posts this only
 * when the homework is non-null.
 */
package com.elleza.android.module.work.view;

import com.elleza.android.module.mygroup.service.model.Homework;

final class ShowTitleRunnable implements Runnable {
    ShowTitleRunnable(LoadExercisesThread loadExercisesThread,
            Homework homework) {
        this.thread = loadExercisesThread;
        this.homework = homework;
    }

    public final void run() {
        thread.fragment.workActivity.setTitle(homework.getTitle());
        thread.fragment.showExplain(homework.getDescribe());
    }

    final LoadExercisesThread thread;
    private final Homework homework;
}
