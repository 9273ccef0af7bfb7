/*
 * Sets the activity title from its homework. LoadHomeworkThread posts this only after checking
 * that the model and homework are non-null.
 */
package com.elleza.android.module.work.view;

final class SetTitleRunnable implements Runnable {
    SetTitleRunnable(LoadHomeworkThread loadHomeworkThread) {
        this.task = loadHomeworkThread;
    }

    public final void run() {
        task.activity.setTitle(task.activity.exerciseModel
                .getHomework().getTitle());
    }

    final LoadHomeworkThread task;
}
