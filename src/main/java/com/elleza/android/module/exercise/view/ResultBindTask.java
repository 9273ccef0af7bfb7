/*
 * Runnable that fills the result fragment's views from an ExerResult: it hides the previous or
 * next courseware button when its id is 0, stores both ids as tags, shows the best and own scoring
 * averages, builds the correct-count sentence with an enlarged bold white span, and lists friend
 * avatars. The scoring average tag is later read by the wrong-answer button.
 */
package com.elleza.android.module.exercise.view;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.elleza.android.app.model.User;
import com.elleza.android.module.courseware.service.model.ExerResult;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.SpanSpec;
import com.elleza.android.util.SpanTextBuilder;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class ResultBindTask implements Runnable{
	final  ResultFragment owner;
	private final ExerResult result;
		ResultBindTask(ResultFragment param, ExerResult paRam) {
			owner = param;
			result = paRam;
		}
		@Override
		public void run() {
			if(result.getNextCoursewareId()==0){
				owner.nextLayout.setVisibility(View.GONE);
			}
			if(result.getPreviousCoursewareId()==0){
				owner.previousLayout.setVisibility(View.GONE);
			}
			// Tags are set even when 0, which WareClickListener treats as no neighbour.
			owner.nextLayout.setTag(result.getNextCoursewareId());
			owner.previousLayout.setTag(result.getPreviousCoursewareId());
			owner.avgText.setText("最高得分率："+result.getMaxScoringAverage()+"%");
			SpanSpec spanSpec = new SpanSpec();
			// Spaces pad the count so the styled span stands apart from the surrounding text.
			spanSpec.text = " "+result.getCorrectCount()+" ";
			spanSpec.textSize = DensityUtil.dpToPx(
					owner.activity.getAppResources().getDisplayMetrics(), 25);
			spanSpec.textStyle = Typeface.BOLD_ITALIC;
			spanSpec.foregroundColor = owner.getResources().getColor(
					android.R.color.white);
			SpanTextBuilder.setFormattedText(owner.answerText, new Object[] {"本作业共"+result.getExerciseCount()+"题，答对", spanSpec,
					"题"});
			owner.scoringText.setText("答题得分率："+result.getScoringAverage()+"%");
			owner.scoringText.setTag(result.getScoringAverage());
			List<User> friends = result.getFriends();
			// A null or empty friend list hides the avatar strip and returns before old avatars
			// are cleared.
			if(friends==null||friends.isEmpty()){
				owner.resultScrollLayout.setVisibility(View.GONE);
				return;
			}
			DisplayMetrics dm = owner.activity.getAppResources()
					.getDisplayMetrics();
			// Clearing first keeps repeated binds from stacking avatars.
			owner.resultScrollLayout.removeAllViews();
			for (User user : friends) {
				HeadView headView = new HeadView(owner.getActivity());
				headView.setHeadView(user);
				LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(
						DensityUtil.dpToPx(dm, 50),
						DensityUtil.dpToPx(dm, 50));
				// Each avatar is 50 by 50 dp; the 10 right margin is raw pixels, not dp.
				headParams.setMargins(0, 0, 10, 0);
				headView.setLayoutParams(headParams);
				owner.resultScrollLayout.addView(headView);
			}
		}
	}
