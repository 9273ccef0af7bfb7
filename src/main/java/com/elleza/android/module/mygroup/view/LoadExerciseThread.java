/*
 * Off the UI thread, fetches one student's answers to a homework for WorkViewAcivity and stores
 * them in the activity. It also copies the homework's type and overdue values, sets the title and
 * adds the exercise fragment.
 */
package com.elleza.android.module.mygroup.view;

import android.support.v4.app.FragmentTransaction;

import com.elleza.android.R;

final class LoadExerciseThread extends Thread {
	
	
	LoadExerciseThread(WorkViewAcivity exerciseViewActivity){
		activity=exerciseViewActivity;
	}

	@Override
	public void run(){
		activity.exercise=activity.exerciseService.getUserAnswerDetail(activity.courseId, activity.homeworkId, activity.userId, activity.homeworkType);
		if(activity.exercise!=null){
			activity.setType(activity.exercise.getHomework().getType());
			activity.setOverdue(activity.exercise.getHomework().getOverdue());		    
			activity.runOnUiThread(new SetTitleRunnable(this));
			FragmentTransaction trans=activity.getSupportFragmentManager().beginTransaction();
			 trans.add(R.id.exercise_main_rl, activity.fragment,"edit");
			trans.commit();
		}
			 // The loading popup is turned off whether or not details came back.
			 activity.loader.toggleLoading(false);
	}
	
	final WorkViewAcivity activity;
	}
