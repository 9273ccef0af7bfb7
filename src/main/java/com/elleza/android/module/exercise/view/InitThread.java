/*
 * Background startup work for the exercise activity: it fetches the exercise set from the
 * courseware service, copies version, course name and type into activity fields, and passes the
 * name to showMessage. It then adds the edit fragment and a hidden result fragment and chooses
 * which to show. Any exception is printed, and the loading indicator is turned off in finally on
 * every path.
 */
package com.elleza.android.module.exercise.view;

import com.elleza.android.R;
import com.elleza.android.module.work.model.WorkModel;

final class InitThread extends Thread{
	InitThread(final ExerciseMainActivity activity) {
		this.activity = activity;
	}

	final ExerciseMainActivity activity;

	@Override
	public final void run() {
		try {
			// A null result leaves version, cacheKey and wareType at whatever values they already
			// held.
			activity.exerModel = activity.coursewareService.listExercises(activity.getCourseId(), activity.getWareId());
			if (activity.exerModel != null) {
				activity.version = activity.exerModel.getVersion();
				activity.cacheKey = activity.exerModel.getCourseName();
				activity.wareType = activity.exerModel.getType();
			}
			if (activity.cacheKey != null) {
				activity.showMessage(activity.cacheKey);
			} else {
				// Fixed fallback message used when no course name is available.
				activity.showMessage("\u6682\u65e0\u540d\u79f0");
			}
			
			//把作答和结果两个页面添加进来，结果页先隐藏
			activity.getSupportFragmentManager().beginTransaction().
			add(R.id.exercise_main_rl, activity.editFragment, "edit").
			add(R.id.exercise_main_rl, activity.resultFragment, "result").hide(activity.resultFragment).commit();
			
			
		// Saved works with the current version call showResultFragment; missing works or an older
		// version call showEditFragment. Element 0 of works must exist here.
		if (activity.loadWorks() != null) {//加载答案
			if (((WorkModel) activity.works.get(0)).getVersion() != activity.version) {//比较版本号
				activity.showEditFragment();
			}else{
				activity.showResultFragment();
			}
			
		} else {
			activity.showEditFragment();
		}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			activity.loadingHelper.toggleLoading(false);
		}
		
	}
}
