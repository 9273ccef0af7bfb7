/*
 * Shows a homework's result. onActivityCreated looks up the views, picks between the see-answer
 * and re-answer areas by the activity's overdue flag, and, only when the activity is locked, shows
 * a loading popup and starts LoadResultThread. That thread fetches the result and passes it to
 * showResult, which posts ResultBindTask to bind the views and drives the circular progress. The
 * previous and next links share one listener that opens another homework.
 */
package com.elleza.android.module.work.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.HomeworkResult;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.CircleView;

/**
 * 作业结果
 * 
 */
public final class ExerciseResultFragment extends BaseFragment {

    /** 作业活动组件 */
    WorkMainAcivity workActivity;
    /** 加载提示 */
    PopupManager popupManager;

    /** 服务 */
    MyGroupServiceImpl service = new MyGroupServiceImpl();
    /** 组件填充器 */
    LayoutInflater inflater;

    /** 圆形进度条 */
    CircleView circleView;
    /** 平均正确率 */
    TextView averageView;
    /** 实际正确率 */
    TextView actualView;
    /** 作业名称 */
    TextView workNameView;
    /** 提交正确率 */
    TextView answerRateView;
    /** 提交结果 */
    TextView answerResultsView;
    /** 提交时间 */
    TextView submitTimeView;
    /** 切换区域 */
    LinearLayout resultScrollLayout;
    /** 前一作业 */
    LinearLayout previousSetLayout;
    /** 后一作业 */
    LinearLayout nextSetLayout;
    /** 错误区域 */
    LinearLayout unknownLayout;
    /** 再次答题 */
    private LinearLayout reAnswerLayout;
    /** 最高得分 */
    TextView highestRateView;

    /** 点击监听器 */
    View.OnClickListener navClickListener = new ResultNavClickListener(this);

    /**
     * The inflater is kept in a field after inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(
                R.layout.exercise_result_fragment_mcampus, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only attach to WorkMainAcivity.
        workActivity = (WorkMainAcivity) activity;
        popupManager = new PopupManager(activity);
    }

    /**
     * Called from LoadResultThread off the UI thread, so view binding is posted with runOnUiThread
     * and the ring uses setProgressNotInUiThread. A null result leaves the screen unchanged.
     */
    public void showResult(HomeworkResult result) {
        if (result != null) {
            getActivity().runOnUiThread(
                    new ResultBindTask(this, result));
            int tempRate;
            // The ring shows the finish average in homework type 1 and the scoring average otherwise. A
            // rate of 0 is set directly, and any other rate is animated on its own thread.
            if (workActivity.getHomeworkType() == 1) {
                tempRate = result.getFinishedAverage();
            }
            else {
                tempRate = result.getScoringAverage();
            }
            if (tempRate == 0) {
                circleView.setProgressNotInUiThread(0);
            }
            else {
                Thread thread = new ProgressAnimThread(this, tempRate);
                thread.start();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        highestRateView = (TextView) getView()
                .findViewById(R.id.exercise_result_highest_scoringRate);
        circleView = (CircleView) getView()
                .findViewById(R.id.circleProgressBar);
        averageView = (TextView) getView()
                .findViewById(R.id.exercise_result_avg);
        actualView = (TextView) getView()
                .findViewById(R.id.exercise_result_actual);
        answerResultsView = (TextView) getView()
                .findViewById(R.id.exercise_result_answer_results);
        answerRateView = (TextView) getView()
                .findViewById(R.id.exercise_result_answer_scoringRate);
        submitTimeView = (TextView) getView()
                .findViewById(R.id.exercise_result_submit_time);
        // The view lookups below assume onCreateView has already returned the inflated layout.
        workNameView = (TextView) getView()
                .findViewById(R.id.exercise_result_work);
        // For an overdue homework (1), the see-answer area is hidden. Otherwise the re-answer entry
        // shows and both resolve sections are hidden.
        if (workActivity.getOverdue() == 1) {
            getView().findViewById(R.id.see_answer_ll).setVisibility(View.GONE);
        }
        else {
            getView().findViewById(R.id.see_answer_ll).setVisibility(
                    View.VISIBLE);
            getView().findViewById(R.id.resolve_wrong_title_ll).setVisibility(
                    View.GONE);
            getView().findViewById(R.id.resolve_entire_ll)
                    .setVisibility(View.GONE);
            reAnswerLayout = (LinearLayout) getView()
                    .findViewById(R.id.re_answer_ll);
            reAnswerLayout.setVisibility(View.VISIBLE);
            reAnswerLayout.setOnClickListener(new ReAnswerClickListener(this));
        }
        resultScrollLayout = (LinearLayout) getView()
                .findViewById(R.id.exercise_result_hsv_ll);
        previousSetLayout = (LinearLayout) getView()
                .findViewById(R.id.previous_set_ll);
        nextSetLayout = (LinearLayout) getView()
                .findViewById(R.id.next_set_ll);
        // Both links share navClickListener, which reads the target work id from the clicked
        // view's tag.
        previousSetLayout.setOnClickListener(navClickListener);
        nextSetLayout.setOnClickListener(navClickListener);
        // 异常状况区域
        unknownLayout = (LinearLayout) getView().findViewById(R.id.unknow_ll);
        // The result is only fetched when the activity is locked; otherwise no popup appears and
        // the views keep their layout defaults.
        if (workActivity.isLocked()) {
            popupManager.toggleLoading(true);
            // 加载作业结果
            Thread loadResultThread = new LoadResultThread(this);
            loadResultThread.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
