/*
 * Rebuilds the edit fragment's pages for the activity's current answer mode. It empties the page
 * list, then refills it from fresh work models (answer), from saved works cut down to wrongly
 * answered questions (wrongTitleResolve), or from all saved works (wrongEntire); any other mode
 * leaves the pager empty. After the adapter is notified, RefreshResetRunnable is posted 200 ms
 * later to return to page 0 and set the navigation buttons.
 */
package com.elleza.android.module.exercise.view;

import android.widget.Toast;

import com.elleza.android.module.courseware.service.model.Exer;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.module.work.model.WorkModel.HeadingType;

import java.util.ArrayList;
import java.util.List;

final class RefreshExercisesRunnable implements Runnable{
	RefreshExercisesRunnable(final ExerciseEditFragment outer) {
		this.outer = outer;
	}

	final ExerciseEditFragment outer;

	@Override
	public final void run() {
		outer.viewList.clear();
		// With the list empty and getItemPosition returning POSITION_NONE, notifying discards the
		// old pages; removeAllViews then clears any views still attached.
		outer.viewPager.getAdapter().notifyDataSetChanged();
		outer.viewPager.removeAllViews();
		//重新绘制或添加题目
		final List<Exer> exercises = outer.exerModel.getExercises();
		final AnswerMode answerMode = outer.activity.getMode();
		List<WorkModel> moles;
		int[] typeCount;
		if(answerMode == AnswerMode.answer){//全部题目从头开始做
			moles = outer.workModels;
			moles.clear();
			outer.initWorkModels(exercises);
			for(int j=0;j<exercises.size();j++){
				outer.viewList.add(outer.createItemView(exercises.get(j),j,AnswerMode.answer,new int[]{outer.radioCount,outer.checkCount,outer.judgmentCount}));
				outer.pagerAdapter.notifyDataSetChanged();
			}
			outer.hasMultipleQuestions = false;
			outer.hasSingleQuestions = false;
		}else if(answerMode == AnswerMode.wrongTitleResolve){
			moles = outer.workModels;
			moles.clear();
			moles.addAll(outer.activity.loadWorks());
			final List<Exer> resolves = new ArrayList<Exer>();
			// A question counts as answered wrong only when it is not correct and its selection
			// string is non-empty, so unanswered questions are left out.
			for(int j=0;j<exercises.size();j++){//筛出做了但却做错了的
				if(!moles.get(j).isCorrect() && moles.get(j).getSelectedIdString().length() >0 ){
					resolves.add(exercises.get(j));
				}
			}
			// Local copies of the type counts drop by one per removed question of that heading
			// type; for example, radioCount 5 with three radio questions removed becomes 2.
			int radioCount = outer.radioCount;
			int checkCount = outer.checkCount;
			int judgmentCount = outer.judgmentCount;
			for(int j=0;j<moles.size();j++){//删除做对了的
				if(moles.get(j).isCorrect() || moles.get(j).getSelectedIdString().length() <=0){
				if(moles.get(j).getHeadingType() == HeadingType.radio){
					radioCount--;
				}else if(moles.get(j).getHeadingType() == HeadingType.check){
					checkCount--;
				}else if(moles.get(j).getHeadingType() == HeadingType.judgment){
					judgmentCount--;
				}
				// Stepping j back after remove keeps the loop from skipping the element that
				// shifts into index j.
				moles.remove(j);
				j--;
			}
			}
			// With nothing answered wrong, a toast is shown and showResultFragment is called instead of
			// building pages.
			if(resolves.size() == 0){
				Toast.makeText(outer.activity, "\u6ca1\u6709\u9009\u9519\u7684\u9898\u76ee\uff01", Toast.LENGTH_SHORT).show();
				outer.activity.showResultFragment();
				return;
			}
			for(int j=0;j<resolves.size();j++){//重新显示选错了的题目
				typeCount = new int[]{radioCount,checkCount,judgmentCount};
				outer.viewList.add(outer.createItemView(resolves.get(j),j,AnswerMode.wrongEntire,typeCount));
				outer.pagerAdapter.notifyDataSetChanged();
			}
		}else if(answerMode == AnswerMode.wrongEntire){
			moles = outer.workModels;
			moles.clear();
			moles.addAll(outer.activity.loadWorks());
			for(int j=0;j<exercises.size();j++){//重新显示全部题目
				outer.viewList.add(outer.createItemView(exercises.get(j),j,AnswerMode.wrongEntire,new int[]{outer.radioCount,outer.checkCount,outer.judgmentCount}));
			    outer.pagerAdapter.notifyDataSetChanged();
			}
		
	}
		outer.pagerAdapter.notifyDataSetChanged();
		//标记导航
		outer.viewPager.postDelayed(new RefreshResetRunnable(this), 200);
	}
}
