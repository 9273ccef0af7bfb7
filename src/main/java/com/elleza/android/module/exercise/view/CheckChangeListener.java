package com.elleza.android.module.exercise.view;

import android.widget.CompoundButton;

import java.util.Arrays;

import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.module.work.model.WorkModel.HeadingType;

/**
 * Updates the answer state of a multiple-choice question whenever one of its boxes changes.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
	CheckChangeListener(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// hasMultipleQuestions follows only the latest box change, not the whole question.
		if(isChecked){
			outer.hasMultipleQuestions = true;
		}else{
			outer.hasMultipleQuestions = false;
		}
		// Tag is {question position, option id}; the position indexes workModels.
		int[] tag = (int[]) buttonView.getTag();
		int positon = tag[0];
		String id = tag[1] + "";
		WorkModel wkm = outer.workModels.get(positon);
		// The second argument is true when the box was unchecked.
		wkm.setSelectedId(id, !isChecked, HeadingType.check);
		// Correct only when the selection has as many ids as the answer and every answer id is
		// found among the selected ids.
		if (wkm.getAnswerId().length == wkm.getSelectedId().length) {
			for (String ansId : wkm.getAnswerId()) {
				if (!Arrays.asList(wkm.getSelectedId()).contains(ansId)) {
					wkm.setCorrect(false);
					return;
				}
			}
			wkm.setCorrect(true);
		} else {
			wkm.setCorrect(false);
		}
	}

	
}
