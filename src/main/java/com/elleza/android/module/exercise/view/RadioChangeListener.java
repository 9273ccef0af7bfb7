/*
 * Records a single-choice answer: the group's tag holds the question index at element 0, the
 * checked id becomes the selection, and the question is correct only when it equals the first
 * answer id.
 */
package com.elleza.android.module.exercise.view;

import android.widget.RadioGroup;

import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.module.work.model.WorkModel.HeadingType;

final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener{
	RadioChangeListener(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		outer.hasSingleQuestions = true;
		int[] tag = (int[]) group.getTag();
		int positon = tag[0];
		String id = checkedId+"";
		WorkModel wkm = outer.workModels.get(positon);
		wkm.setSelectedId(id, false, HeadingType.radio);
		if(wkm.getAnswerId()[0].equals(checkedId+"")){
			wkm.setCorrect(true);
		}else{
			wkm.setCorrect(false);
		}
	}
	
}
