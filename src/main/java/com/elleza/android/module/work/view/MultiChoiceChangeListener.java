/*
 * Check-box listener for multiple-choice questions. It records each toggle in the question's work
 * model and then recalculates whether the selection is correct.
 */
package com.elleza.android.module.work.view;

import android.widget.CompoundButton;

import java.util.Arrays;

import com.elleza.android.module.work.model.WorkModel;

final class MultiChoiceChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    MultiChoiceChangeListener(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton,
                                       boolean flag) {
        // The flag reflects only this box, so unchecking any box sets it to false even if other
        // boxes stay checked.
        if (flag)
            fragment.hasMultipleQuestions = true;
        else
            fragment.hasMultipleQuestions = false;
        // The tag holds {question position, option id}. Example: {2, 7} updates workModels[2] with
        // option "7".
        int[] useful = (int[]) compoundbutton.getTag();
        int position = useful[0];
        String currentSelected = useful[1] + "";
        WorkModel workModel = (WorkModel) fragment.workModels.get(position);
        // The second argument is !flag, so it is true when the box has just been unchecked.
        workModel.setSelectedId(currentSelected, !flag,
                WorkModel.HeadingType.check);
        // Correct only when the counts match and every answer id is among the selected ids.
        // Order does not matter: answers {1,3} with selection {3,1} is correct.
        if (workModel.getAnswerId().length == workModel.getSelectedId().length) {
            for (String answerId : workModel.getAnswerId()) {
                // Duplicates can pass: answers {1, 1} with selection {1, 2} match in count and in
                // each lookup, so they count as correct.
                if (!Arrays.asList(workModel.getSelectedId()).contains(answerId)) {
                    workModel.setCorrect(false);
                    return;
                }
            }
            workModel.setCorrect(true);
        } else {
            workModel.setCorrect(false);
        }
    }

    final ExerciseEditFragment fragment;
}
