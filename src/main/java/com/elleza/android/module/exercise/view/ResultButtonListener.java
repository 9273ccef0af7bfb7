package com.elleza.android.module.exercise.view;

import android.view.View;
import android.widget.Toast;

import com.elleza.android.util.NetworkUtil;

/**
 * Button tags: 1 retries the wrong questions, 2 shows them with answers, and anything else answers
 * again, which needs a network.
 */
final class ResultButtonListener implements View.OnClickListener{
	final  ResultFragment owner;
		ResultButtonListener(ResultFragment param) {
			owner = param;
		}
		@Override
		public void onClick(View v) {
			int tag=Integer.parseInt(v.getTag().toString());
			if(tag==1){
				// The scoring average tag is set in ResultBindTask. A value of 100 means nothing
				// was wrong. Before that the tag is null, and the wrong answers are worked out below.
				if(owner.scoringText.getTag()!=null&&Integer.parseInt(owner.scoringText.getTag()+"")==100){
					owner.activity.runOnUiThread(new NoWrongToastTask(this));
					return;
				}else {
					owner.activity.setMode(AnswerMode.wrongTitleResolve);
				}
			}else if(tag==2){
				owner.activity.setMode(AnswerMode.wrongEntire);
			}else {
				if(!NetworkUtil.isNetworkAvailable(owner.activity.getApplicationContext())){
					Toast.makeText(owner.activity, "网络不可用,请先联网！", Toast.LENGTH_SHORT).show();
					return;
				}
				owner.activity.setMode(AnswerMode.answer);
			}
			// Every path that does not return earlier ends here.
			owner.activity.showEditFragment();
		}
	}
