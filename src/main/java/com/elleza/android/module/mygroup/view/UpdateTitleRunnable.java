/*
 * Applies a loaded homework to the exercise screen on the UI thread: the title goes to the
 * activity and the description goes to setupExplain.
 */
package com.elleza.android.module.mygroup.view;

import com.elleza.android.module.mygroup.service.model.Homework;

final class UpdateTitleRunnable implements Runnable{

    UpdateTitleRunnable(HomeworkLoadThread outer, Homework homework) {
        this.outer = outer;
        this.homework = homework;
    }

    public final void run() {
        this.outer.fragment.activity.setTitle(homework.getTitle());
        ExerciseEditFragment.setupExplain(outer.fragment, homework.getDescribe());
    }
    
    private final Homework homework;
    final HomeworkLoadThread outer;
}
