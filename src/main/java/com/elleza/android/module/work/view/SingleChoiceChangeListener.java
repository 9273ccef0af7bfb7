/*
 * Radio-group listener for single-choice questions. It records the checked id as the selection and
 * marks the answer correct only when that id equals the first answer id.
 */
package com.elleza.android.module.work.view;

import android.widget.RadioGroup;

import com.elleza.android.module.work.model.WorkModel;

final class SingleChoiceChangeListener implements RadioGroup.OnCheckedChangeListener {
    SingleChoiceChangeListener(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int id) {
        fragment.hasSingleQuestions = true;
        // Only element 0, the question position, is read from the tag.
        int[] useful = (int[]) radiogroup.getTag();
        int position = useful[0];
        String currentSelected = id + "";
        WorkModel workModel = fragment.workModels.get(position);
        workModel.setSelectedId(currentSelected, false, WorkModel.HeadingType.radio);
        // Example: with an answer id of "5", checking the button with id 5 is correct. Clearing
        // the group reports -1, which counts as wrong.
        if (workModel.getAnswerId()[0].equals(id + ""))
            workModel.setCorrect(true);
        else
            workModel.setCorrect(false);
    }

    final ExerciseEditFragment fragment;
}
