/*
 * Sends the fragment's correct count and score to the courseware service off the UI thread. A
 * non-null message means failure and is toasted; otherwise the score and ware id become the
 * activity result, the new type and version are stamped on the first work model, works are saved,
 * and the result fragment is shown and filled.
 */
package com.elleza.android.module.exercise.view;

import android.app.Activity;
import android.content.Intent;

import com.elleza.android.module.courseware.service.model.ExerResult;

final class SubmitThread extends Thread{
	SubmitThread(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;


	@Override
	public final void run() {
		final ExerResult result = outer.exerService.submitExercise(outer.activity.getCourseId(), outer.activity.getWareId(), outer.correctCount, outer.correctScore, outer.activity.getWareType2());
		
		if(result.getMessage() != null){
			outer.activity.runOnUiThread(new SubmitErrorToast(this, result));
		}else{
			
			
			Intent data = new Intent();
			data.putExtra("score", result.getMaxScoringAverage());
			data.putExtra("wareId", outer.activity.getWareId());
			outer.activity.setResult(Activity.RESULT_OK, data);
			
			//保存版本号
			if(outer.workModels.size() > 0){
				outer.workModels.get(0).setWareType(result.getType());
				outer.workModels.get(0).setVersion(result.getVersion());
			}
			outer.activity.saveWorks(outer.workModels);
			outer.activity.showResultFragment();
			//显示提交结果
			ResultFragment resultFragment = (ResultFragment)outer.fragmentManager.findFragmentByTag("result"); 
			resultFragment.showResult(result);
		}
		
	}
}
