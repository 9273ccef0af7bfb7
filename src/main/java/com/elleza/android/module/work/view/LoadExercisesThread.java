/*
 * Background loader for the exercise page. It uses the activity's exercise model and goes to the
 * service only when the activity returns none. It then posts the title, replaces the exercise
 * list, builds work models with the homework's answers and posts BindExercisesRunnable when there
 * are exercises. The loading indicator is turned off on every path.
 */
package com.elleza.android.module.work.view;

import com.elleza.android.module.mygroup.service.model.ExerciseModel;
import com.elleza.android.module.mygroup.service.model.Homework;

final class LoadExercisesThread extends Thread {
    LoadExercisesThread(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void run() {
        ExerciseModel exerciseModel = fragment.workActivity
                .getExerciseModel();
        if (exerciseModel == null) {
            exerciseModel = fragment.service.getExercises(
                    fragment.courseId, fragment.workId);
        }
        Homework homework = exerciseModel == null ? null
                : exerciseModel.getHomework();
        if (homework != null)
            fragment.workActivity.runOnUiThread(new ShowTitleRunnable(this, homework));
        // exercises must be non-null on entry, since clear is called without a check. Clearing
        // empties the old list object before the field is replaced.
        fragment.exercises.clear();
        fragment.exercises = ((exerciseModel != null) ? exerciseModel.getExercises() : null);
        if (fragment.exercises != null)
            fragment.buildWorkModels(fragment.exercises,
                    homework == null ? null : homework.getAnswer());
        // An empty or null list binds no pages, but the loading indicator is still turned off
        // below.
        if (fragment.exercises != null
                && !fragment.exercises.isEmpty()) {
            fragment.getActivity().runOnUiThread(new BindExercisesRunnable(this, homework));
        }
        fragment.popupManager.toggleLoading(false);
    }

    final ExerciseEditFragment fragment;
}
