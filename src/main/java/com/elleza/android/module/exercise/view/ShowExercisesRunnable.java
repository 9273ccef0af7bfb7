/*
 * Builds the edit pages on the UI thread after loading. If saved answers exist and the first one's
 * version matches the activity's version, they replace the work models, pages are built in
 * continueAnswer mode and the pager jumps to the last answered question. Otherwise the version is
 * stamped on the first work model and pages are built fresh in answer mode.
 */
package com.elleza.android.module.exercise.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.courseware.service.model.Exer;
import com.elleza.android.module.work.model.WorkModel;

import java.util.List;

final class ShowExercisesRunnable implements Runnable{
	ShowExercisesRunnable(final LoadExercisesThread thread, final List exercises) {
		this.thread = thread;
		this.exercises = exercises;
	}

	final LoadExercisesThread thread;
	private final List exercises;

	@Override
	public final void run() {
		final List<WorkModel> temp = thread.outer.activity.loadAnswers();
		if(temp != null && !temp.isEmpty() && temp.get(0).getVersion() == thread.outer.activity.getVersion2()){
		 thread.outer.workModels.clear();
			thread.outer.workModels = temp;
		for(int i = 0; i < exercises.size(); i++){
			thread.outer.viewList.add(thread.outer.createItemView((Exer)exercises.get(i),i,AnswerMode.continueAnswer,new int[]{thread.outer.radioCount,thread.outer.checkCount,thread.outer.judgmentCount}));
			thread.outer.pagerAdapter.notifyDataSetChanged();
		}
		  final int count = thread.outer.workModels.size();
		// Scanning from the end finds the highest index with a non-empty selection; with answers
		// at 0 and 3 of five questions, the pager lands on page 3.
		for(int i = count -1; i >= 0; i--){//重新进入题目时，滑到作答过的最近一道题目
			if(!thread.outer.workModels.get(i).getSelectedIdString().equals("")){
				thread.outer.viewPager.setCurrentItem(i, true);
				break;
			}
		}
		}else{
			  thread.outer.workModels.get(0).setVersion(thread.outer.activity.getVersion2());
		for(int i = 0; i < exercises.size(); i++){
			thread.outer.viewList.add(thread.outer.createItemView((Exer)exercises.get(i),i,AnswerMode.answer,new int[]{thread.outer.radioCount,thread.outer.checkCount,thread.outer.judgmentCount}));
			thread.outer.pagerAdapter.notifyDataSetChanged();
		}
		}
		//标记导航
		if(exercises.size() == 1){//只有一题时让“下一题”变为“交卷”
			thread.outer.nextIv.setImageResource(R.drawable.app_button_ok_mcampus);
			thread.outer.nextIv.setTag(1);
			thread.outer.previousIv.setVisibility(View.INVISIBLE);
		}
		
	}
}
