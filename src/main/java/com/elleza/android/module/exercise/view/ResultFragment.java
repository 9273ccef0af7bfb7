/*
 * Result screen for a submitted exercise set. On attach it keeps the host ExerciseMainActivity and
 * a loading popup; once its view exists it binds the score circle, text fields and action rows,
 * wires them to two shared listeners, and starts DataLoadThread behind the popup if saved works
 * exist. showResult stores a result, posts ResultBindTask to the UI thread, and animates the
 * circle with ProgressThread unless the rate is zero.
 */
package com.elleza.android.module.exercise.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.courseware.service.CourseWareService;
import com.elleza.android.module.courseware.service.impl.CourseWareServiceImpl;
import com.elleza.android.module.courseware.service.model.ExerResult;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.CircleView;

/**
 * 描述：提交结果fragment
 */
public final class ResultFragment extends BaseFragment {
	LayoutInflater inflater;
	LinearLayout previousLayout;// 转到上一节
	LinearLayout nextLayout;//下一节
	ExerciseMainActivity activity;
	CourseWareService service = new CourseWareServiceImpl(); 
	CircleView circleView;
	TextView avgText;//平均分
	TextView answerText;
	TextView scoringText;//得分率
	LinearLayout resultScrollLayout;
	PopupManager loadingDialog; 
	/**
	 * Set by showResult to its argument when that argument is non-null.
	 */
	ExerResult result;
	LinearLayout unknownLayout;
	private LinearLayout resolveWrongLayout;
	private LinearLayout resolveEntireLayout;
	private LinearLayout reAnswerLayout;
	
	/**
	 * One listener serves all three resolve and re-answer rows; the other serves both previous and
	 * next courseware rows.
	 */
	View.OnClickListener resolveClickListener = new ResultButtonListener( this);
	View.OnClickListener wareClickListener = new WareClickListener( this);
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		this.inflater = inflater;
		return inflater.inflate(R.layout.exercise_result_fragment_mcampus, container, false);
	}
	
	@Override
	public final void onAttach(Activity act) {
		super.onAttach(act);
		// The cast requires the host to be an ExerciseMainActivity; any other host throws
		// ClassCastException.
		activity = (ExerciseMainActivity) act;
		loadingDialog = new PopupManager(act);
	}
	
	//显示界面
	public final void showResult(ExerResult result) {
		if (result != null) {
			this.result = result;
			// Binding goes through runOnUiThread because SubmitThread calls showResult from a
			// background thread.
			getActivity().runOnUiThread(new ResultBindTask(this, result));
			final int scoringRate = result.getScoringAverage();
			// A zero rate sets the circle directly from the calling thread; any other rate is
			// handed to ProgressThread.
			if (scoringRate == 0) {
				circleView.setProgressNotInUiThread(0);
			} else {
				new ProgressThread(this, scoringRate).start();
			}
		}
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here, not in onCreateView, so they are null until the activity is
		// created; showResult needs circleView set first.
		circleView = (CircleView) getView().findViewById(R.id.circleProgressBar);
		avgText = (TextView) getView().findViewById(R.id.exercise_result_avg);
		answerText = (TextView) getView().findViewById(R.id.exercise_result_answer_results);
		scoringText = (TextView) getView().findViewById(R.id.exercise_result_answer_scoringRate);
		// This screen hides the submit time and basic score row and shows the answer-review row.
		getView().findViewById(R.id.exercise_result_submit_time).setVisibility(View.INVISIBLE);
		getView().findViewById(R.id.score_basics_ll).setVisibility(View.GONE);
		getView().findViewById(R.id.see_answer_ll).setVisibility(View.VISIBLE);
		resolveWrongLayout = (LinearLayout) getView().findViewById(R.id.resolve_wrong_title_ll);
		resolveWrongLayout.setOnClickListener(resolveClickListener);
		resolveEntireLayout = (LinearLayout) getView().findViewById(R.id.resolve_entire_ll);
		resolveEntireLayout.setOnClickListener(resolveClickListener);
		reAnswerLayout = (LinearLayout) getView().findViewById(R.id.re_answer_ll);
		reAnswerLayout.setOnClickListener(resolveClickListener);
		resultScrollLayout = (LinearLayout) getView().findViewById(R.id.exercise_result_hsv_ll);
		
		previousLayout = (LinearLayout) getView().findViewById(R.id.previous_set_ll);
		nextLayout = (LinearLayout) getView().findViewById(R.id.next_set_ll);
		previousLayout.setOnClickListener(wareClickListener);
		nextLayout.setOnClickListener(wareClickListener);
		unknownLayout = (LinearLayout) getView().findViewById(R.id.unknow_ll);
		
		// 有已保存的答题记录时加载答题结果
		if (activity.loadWorks() != null) {
			loadingDialog.toggleLoading(true);
		    new DataLoadThread(this).start();
			}
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
}
