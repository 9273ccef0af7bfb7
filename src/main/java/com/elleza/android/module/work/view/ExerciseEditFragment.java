/*
 * Runs the homework answering screen. onAttach reads the ids and host activity, and
 * onActivityCreated wires a ViewPager to an adapter over pageViews and starts LoadExercisesThread.
 * buildWorkModels turns exercises into one WorkModel each, counting question types and the total
 * score, and buildQuestionView builds one page per exercise from those models. Answering goes
 * through validateAndSubmit, which may open a confirm dialog, then submitAnswers, which tallies
 * results and hands the answer list to AnswerSubmitThread. Most steps branch on the activity's
 * homework type: type 1 uses each model's free-text Answer, and any other type uses selected
 * option ids.
 */
package com.elleza.android.module.work.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.exercise.view.AnswerMode;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.Addition;
import com.elleza.android.module.mygroup.service.model.Answer;
import com.elleza.android.module.mygroup.service.model.Exercise;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.module.work.model.WorkModel.HeadingType;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.PopupManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作业答题
 * 
 */
public final class ExerciseEditFragment extends BaseFragment {
    /** 题目view */
    private View itemView;
    /** 上一页按钮 */
    ImageView previousButton;
    /** 下一页按钮 */
    ImageView nextButton;
    /** 页面 */
    ViewPager viewPager;
    /** 作业活动组件 */
    WorkMainAcivity workActivity;
    /** 加载提示 */
    PopupManager popupManager;
    /** 课程id */
    int courseId;
    /** 作业id */
    int workId;
    /** 隐藏时是否重置题目 */
    private boolean pendingRefresh = false;

    /** 服务 */
    MyGroupServiceImpl service = new MyGroupServiceImpl();
    /** 单选题数量 */
    int radioCount;
    /** 多选题数量 */
    int checkCount;
    /** 判断题数量 */
    int judgmentCount;
    /** 总分 */
    int totalScore;
    /** 得分 */
    int correctScore;
    /** 正确题数 */
    int correctCount;

    /** 业务模型 */
    List<WorkModel> workModels = new ArrayList<WorkModel>();
    /** 提交答案 */
    List<Answer> answers;
    /** 题目 */
    List<Exercise> exercises = new ArrayList<Exercise>();

    /** 组件填充器 */
    LayoutInflater inflater;

    /** 题目序列 */
    ArrayList<View> pageViews;
    /**
     * Flags read by validateAndSubmit: outside homework type 1, submitting is refused unless at least one
     * of them is true.
     */
    boolean hasSingleQuestions;
    boolean hasMultipleQuestions;

    /**
     * Captured in onAttach from getFragmentManager().
     */
    android.support.v4.app.FragmentManager fragmentManager;
    /** 页面配置器 */
    AnswerPagerAdapter pagerAdapter;

    /**
     * 15 dp in pixels, computed in onAttach, used as side margins and left, top and bottom padding
     * of option buttons; it stays 0 until onAttach runs.
     */
    private int edgePadding;

    /** 图片被点击监听器 */
    View.OnClickListener imageClickListener = new ExerciseTagClickListener(
            this);

    /** 多选按钮点击事件 */
    CompoundButton.OnCheckedChangeListener checkBoxChangeListener = new MultiChoiceChangeListener(
            this);
    /** 单选按钮选中事件 */
    RadioGroup.OnCheckedChangeListener radioChangeListener = new SingleChoiceChangeListener(
            this);

    /** 页面变化监听器 */
    android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new ExercisePageChangeListener(
            this);
    /** 前往上一个练习点击监听器 */
    View.OnClickListener previousListener = new PrevPageClickListener(this);

    /** 前往下一个练习点击监听器 */
    View.OnClickListener nextListener = new NextPageClickListener(this);

    /**
     * 标签分割
     * 
     * @return 显示标签
     */
    private View createDividerView() {
        // Builds a full-width rule 0.7 dp high, converted to pixels, for placing between options;
        // it needs workActivity, so it only works after onAttach.
        View dividerView = new View(workActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(
                        workActivity, 0.7f));
        dividerView.setLayoutParams(lp);
        dividerView.setBackgroundResource(R.color.app_line_bg);
        return dividerView;
    }

    /**
     * Inflates an option button with no parent, so its layout params are set here: full width,
     * edgePadding side margins, 30 dp minimum height and vertically centred 16sp text;
     * single-choice and true/false pages both use it.
     */
    private RadioButton createRadioButton() {
        RadioButton button = (RadioButton) inflater
                .inflate(R.layout.app_radio_buton, null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(edgePadding, 0, edgePadding, 0);
        button.setLayoutParams(params);
        button.setMinHeight(DensityUtil.dpToPx(workActivity, 30f));
        // Padding is only set from API 17 up; older versions keep the padding from the inflated
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            button.setPadding(edgePadding, edgePadding,
                    0, edgePadding);
        }
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextSize(16);
        return button;
    }

    /**
     * 提交作业
     */
    void submitAnswers() {
        // The answer list and the score tallies are rebuilt on every call, so a repeated submit
        // starts counting from zero again.
        answers = new ArrayList<Answer>();
        correctScore = 0;
        correctCount = 0;
        for (WorkModel model : workModels) {
            // Outside type 1, the score adds the amount of each model that isCorrect, and only
            // models with a non-empty selection produce an Answer.
            if (workActivity.getHomeworkType() == 0) {
                if (model.isCorrect()) {
                    correctScore += model.getScoreAmount();
                    correctCount++;
                }
                if (model.getSelectedIdString().length() != 0) {
                    Answer answer = new Answer();
                    answer.setId(model.getId());
                    // Single and multiple choice both send the selected id string unchanged.
                    if (model.getHeadingType() == HeadingType.radio) {
                        answer.setAnswer(model.getSelectedIdString());
                    }
                    else if (model.getHeadingType() == HeadingType.check) {
                        answer.setAnswer(model.getSelectedIdString());
                    }
                    else {
                        // True/false selections map "1" to "Y" and anything else to "N"; for
                        // example a selection of "0" is sent as "N".
                        if (model.getSelectedIdString().equals("1")) {
                            answer.setAnswer("Y");
                        }
                        else {
                            answer.setAnswer("N");
                        }
                    }
                    answers.add(answer);
                }
            }
            else {
                // In type 1, correctCount counts non-empty replies, while every model's Answer is
                // added to the list, empty ones included.
                Answer answer = model.getAnswer();
                if (answer.getAnswer() != null && answer.getAnswer().length() > 0) {
                    correctCount++;
                }
                answers.add(model.getAnswer());
            }
        }
        // 提交作业
        Thread submitThread = new AnswerSubmitThread(this);
        // Submission runs on its own thread, which receives this fragment and so can read answers.
        submitThread.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflater is kept because buildQuestionView and createRadioButton inflate views long
        // after this call.
        this.inflater = inflater;
        View rootView = inflater.inflate(
                R.layout.exercise_edit_fragment_mcampus, container, false);
        return rootView;
    }

    /**
     * In type 1 submission is refused with a toast when no reply is non-empty; otherwise it is
     * refused unless a question flag is set. After that, any unanswered model opens the confirm
     * dialog instead, and only a fully answered set goes straight to submitAnswers.
     */
    void validateAndSubmit() {
        if (workActivity.getHomeworkType() == 1) {
            // 是否至少答了一题
            boolean answered = false;
            for (WorkModel model : workModels) {
                if (model.getAnswer().getAnswer() != null
                        && model.getAnswer().getAnswer().length() != 0) {
                    answered = true;
                }
            }
            if (!answered) {
                Toast.makeText(
                        getActivity(), "最少答一题才能提交！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        }
        else {
            if (!hasSingleQuestions && !hasMultipleQuestions) {
                Toast.makeText(
                        getActivity(), "最少做一题才能提交！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        }

        // Returns at the first unanswered model, so the dialog opens at most once per call.
        for (WorkModel model : workModels) {
            if (workActivity.getHomeworkType() == 1) {
                if (model.getAnswer().getAnswer() == null
                        || model.getAnswer().getAnswer().length() == 0) {
                    showUnansweredDialog();
                    return;
                }
            }
            else {
                if (model.getSelectedIdString().length() == 0) {
                    showUnansweredDialog();
                    return;
                }
            }

        }
        submitAnswers();
    }

    /**
     * What happens on confirm or cancel is decided by SubmitDialogOkListener and
     * DialogCancelListener, which both receive this fragment.
     */
    private void showUnansweredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("提示！")
                .setMessage("您还未完整答题，是否提交？")
                .setPositiveButton("确定", new SubmitDialogOkListener(this))
                .setNegativeButton("取消", new DialogCancelListener(this)).create().show();
    }

    @Override
    public void onAttach(Activity activity) {
        // The ids come from the activity's launching intent and default to 0 when absent; the cast
        // below means this fragment can only attach to WorkMainAcivity.
        super.onAttach(activity);
        fragmentManager = getFragmentManager();
        popupManager = new PopupManager(activity);
        workId = activity.getIntent()
                .getIntExtra("workId", 0);
        courseId = activity.getIntent()
                .getIntExtra(
                        "courseId", 0);
        workActivity = (WorkMainAcivity) activity;
        edgePadding = DensityUtil.dpToPx(workActivity, 15f);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the page is shown again and setPendingRefresh(true) was called earlier.
        // The pager reset is posted 200 ms later, after the adapter change.
        if (!hidden && pendingRefresh) {
            getActivity().runOnUiThread(new ResetExercisesRunnable(this));
            // onHiddenChanged runs on the UI thread, so runOnUiThread above executes the reset at
            // once, before the adapter is notified.
            pagerAdapter.notifyDataSetChanged();
            viewPager.postDelayed(new PagerResetTask(this), 200);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the explanation panel's alpha to 0 through a nineoldandroids animation from 0 to 0
        // and hides it; any exception is only logged so the rest of setup still runs.
        try {
            RelativeLayout explain = (RelativeLayout) getView()
                    .findViewById(R.id.exercise_edit_explain);
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(explain, "alpha", new float[] { 0f, 0f }).start();
            explain.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        previousButton = (ImageView) getView()
                .findViewById(R.id.exercise_edit_previous_iv);
        // The previous button starts hidden because the pager opens on its first page.
        previousButton.setVisibility(View.INVISIBLE);
        previousButton.setOnClickListener(previousListener);

        nextButton = (ImageView) getView()
                .findViewById(R.id.exercise_edit_next_iv);
        nextButton.setOnClickListener(nextListener);
        viewPager = (ViewPager) getView()
                .findViewById(R.id.exercise_edit_VP);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The loading popup is shown here, before the loader thread starts.
        popupManager.toggleLoading(true);
        // The adapter is given this same list, with an initial capacity of 20.
        pageViews = new ArrayList<View>(20);
        pagerAdapter = new AnswerPagerAdapter(this,
                pageViews);
        viewPager.setAdapter(pagerAdapter);
        // 加载所有题目
        Thread thread = new LoadExercisesThread(this);
        thread.start();

    }

    /**
     * Inflates one page and fills it by exercise type: 0 single choice, 1 multiple choice, 2
     * true/false, 10 free-text reply; any other type gets only the shared header. The
     * continueAnswer mode and type 10 read workModels.get(position), so a model must exist at that
     * index. Each call replaces itemView.
     */
    View buildQuestionView(Exercise exercise, int position,
            AnswerMode answerMode) {
        // 一个一个填充到页面

        itemView = inflater.inflate(
                R.layout.exercise_edit_item_fragment_mcampus, null);
        TextView title = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_title);
        ImageView image = (ImageView) itemView
                .findViewById(R.id.exercise_edit_item_title_iv_mcampus);
        TextView typeTv = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_type_tv);
        TextView scoreAmoutTv = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_scoreAmount);
        TextView exerciseGroupSize = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_groupSize);
        TextView exerciseGroupIndex = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_groupIndex);
        TextView exerciseIndex = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_index);
        EditText reply = (EditText) itemView
                .findViewById(R.id.exercise_edit_item_reply);
        TextView replyTips = (TextView) itemView
                .findViewById(R.id.exercise_edit_item_reply_tips);
        LinearLayout replyLayout = (LinearLayout) itemView
                .findViewById(R.id.exercise_edit_item_reply_ll);
        LinearLayout answerGroup = (LinearLayout) itemView
                .findViewById(R.id.exercise_edit_item_ll);
        RadioGroup singleChoiceGroup = (RadioGroup) itemView
                .findViewById(R.id.exercise_edit_item_radio_Group);
        LinearLayout mutipleChoiceGroup = (LinearLayout) itemView
                .findViewById(R.id.exercise_edit_item_checkBox_group);
        // position is zero based; for example position 2 with 5 models reads as question 3 of 5.
        exerciseIndex
                .setText("当前第" + (position + 1) + "题共" + workModels.size() + "题");
        if (exercise.getTitle() == null
                || exercise.getTitle().trim().length() == 0) {
            title.setVisibility(View.GONE);
        }
        else {
            title.setVisibility(View.VISIBLE);
            title.setText(exercise.getTitle());
        }
        // Any exception while reading the resource url, including a missing resource object, only
        // skips the image setup.
        try {
            String urlString = exercise.getResourceUrl().getUrl();
            if (urlString == null || urlString.trim().length() == 0) {
                image.setVisibility(View.GONE);
            }
            else {
                image.setVisibility(View.VISIBLE);
                // The tag keeps the full url while the view loads the thumbnail.
                image.setTag(exercise.getResourceUrl().getUrl());
                ImageLoader.getInstance().displayImage(
                        exercise.getResourceUrl().getThumbnailUrl(), image,
                        ImageOptions.workOptions);
                image.setOnClickListener(imageClickListener);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        scoreAmoutTv.setText("本题" + exercise.getScore() + "分");
        List<Addition> additions = exercise.getAddition();
        final List<Answer> judgements = exercise.getAnswer();
        LinearLayout.LayoutParams checkBoxLayoutParams;
        if (exercise.getType() == 0) {
            typeTv.setText("本题为单选题");
            exerciseGroupSize.setText(radioCount + "");
            // Within-type indexes assume exercises ordered as singles, then multiples, then
            // true/false.
            exerciseGroupIndex.setText((position + 1) + "");
            for (int i = 0; i < additions.size(); i++) {
                Addition addition = additions.get(i);
                RadioButton rb = createRadioButton();

                // The button id is the option id, so the group's checked id is the option id, and
                // restoring compares the saved selection against it as a string.
                rb.setId(addition.getId());
                rb.setText(addition.getDescription());
                if (answerMode == AnswerMode.continueAnswer) {
                    if (workModels.get(position)
                            .getSelectedIdString()
                            .equals(addition.getId() + "")) {
                        rb.setChecked(true);
                    }
                    else {
                        rb.setChecked(false);
                    }
                }
                // 设置position
                singleChoiceGroup.setTag(new int[] { position });
                singleChoiceGroup
                        .setOnCheckedChangeListener(radioChangeListener);
                singleChoiceGroup.addView(rb);

                // Dividers go only between options; for example 4 options get 3 dividers.
                if (i < additions.size() - 1) {
                    singleChoiceGroup.addView(createDividerView());
                }
            }
        }
        else if (exercise.getType() == 1) {
            typeTv.setText("本题为多选题");
            exerciseGroupSize.setText(checkCount + "");
            // Subtracting radioCount gives the index among multiple-choice questions; with
            // radioCount 3, position 4 shows 4 + 1 - 3 = 2.
            exerciseGroupIndex.setText((position + 1 - radioCount) + "");
            for (int i = 0; i < additions.size(); i++) {
                final Addition addition = (Addition) additions
                        .get(i);
                CheckBox cb = (CheckBox) inflater.inflate(
                        R.layout.app_checkbox_buton, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    cb.setPadding(edgePadding, edgePadding, 0, edgePadding);
                }
                cb.setText(addition.getDescription());

                // The tag pairs the page position with the option id for checkBoxChangeListener.
                cb.setTag(new int[] { position, addition.getId() });
                checkBoxLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                checkBoxLayoutParams.setMargins(
                        DensityUtil.dpToPx(workActivity, 10f), 0,
                        DensityUtil.dpToPx(workActivity, 10f), 0);
                cb.setLayoutParams(checkBoxLayoutParams);
                cb.setOnCheckedChangeListener(checkBoxChangeListener);
                mutipleChoiceGroup.addView(cb);
                // The checked state is restored after checkBoxChangeListener is attached, so
                // turning a box on here also reaches the listener.
                if (answerMode == AnswerMode.continueAnswer) {
                    // getSelectedId is matched as a list of id strings against the option id
                    // turned into a string.
                    if (Arrays.asList(workModels.get(position)
                            .getSelectedId())
                            .contains(addition.getId() + "")) {
                        cb.setChecked(true);
                    }
                    else {
                        cb.setChecked(false);
                    }
                }

                if (i < additions.size() - 1) {
                    mutipleChoiceGroup.addView(createDividerView());
                }

            }

        }
        else if (exercise.getType() == 2) {
            typeTv.setText("本题为判断题");
            exerciseGroupSize.setText(judgmentCount + "");
            // With radioCount 3 and checkCount 2, position 6 shows 6 + 1 - 3 - 2 = 2.
            exerciseGroupIndex.setText((position + 1 - radioCount - checkCount)
                    + "");
            for (int i = 0; i < judgements.size(); i++) {
                RadioButton rb_true = createRadioButton();
                RadioButton rb_false = createRadioButton();
                // The fixed ids 1 for true and 0 for false match the "1" and "0" used by
                // buildWorkModels and submitAnswers.
                rb_true.setId(1);
                rb_false.setId(0);
                rb_false.setText("错");
                rb_true.setText("对");
                singleChoiceGroup.addView(rb_true);
                singleChoiceGroup.addView(createDividerView());
                singleChoiceGroup.addView(rb_false);
                if (answerMode == AnswerMode.continueAnswer) {
                    if (workModels.get(position)
                            .getSelectedIdString().equals("1")) {
                        rb_true.setChecked(true);
                    }
                    else if (workModels.get(position)
                            .getSelectedIdString().equals("0")) {
                        rb_false.setChecked(true);
                    }
                    else {
                        rb_false.setChecked(false);
                        rb_true.setChecked(false);
                    }
                }

                singleChoiceGroup.setTag(new int[] { position });
                singleChoiceGroup
                        .setOnCheckedChangeListener(radioChangeListener);
            }
        }
        else if (exercise.getType() == 10) {
            // A free-text page hides the score and the options area, shows the reply box prefilled
            // from the model's Answer, and gives AnswerTextWatcher the position, the tips view and
            // the box.
            exerciseGroupSize.setText(workModels.size() + "");
            exerciseGroupIndex.setText((position + 1) + "");
            scoreAmoutTv.setVisibility(View.INVISIBLE);
            replyLayout.setVisibility(View.VISIBLE);
            reply.setText(workModels.get(position).getAnswer().getAnswer());
            reply.addTextChangedListener(new AnswerTextWatcher(this, position,
                    replyTips, reply));

            answerGroup.setVisibility(View.GONE);

        }
        return itemView;

    }

    /**
     * 显示作业说明
     */
    void showExplain(String explain) {
        // Fills the explanation panel and makes the title bar's left button toggle it; the button
        // is left invisible while this fragment is hidden. Errors are only logged.
        try {
            RelativeLayout explainLayout = (RelativeLayout) getView()
                    .findViewById(R.id.exercise_edit_explain);
            TextView explainTitle = (TextView) explainLayout
                    .findViewById(R.id.explain_title);
            TextView explainContent = (TextView) explainLayout
                    .findViewById(R.id.explain_content);
            // A null or blank explanation sets only the "no explanation" title and leaves the
            // content text as it was.
            if (explain != null && explain.trim().length() != 0) {
                explainTitle.setText("作业说明：");
                explainContent.setText(explain);
            }
            else {
                explainTitle.setText("暂无说明！");
            }
            workActivity.getTitlebar().getLeftBtn()
                    .setImageResource(R.drawable.app_button_explain_mcampus);
            workActivity.getTitlebar().getLeftBtn()
                    .setOnClickListener(new PanelToggleListener(this, explainLayout));
            if (isHidden()) {
                workActivity.getTitlebar().getLeftBtn().setVisibility(View.INVISIBLE);
            }
            else {
                workActivity.getTitlebar().getLeftBtn().setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据题目生成业务模型
     */
    void buildWorkModels(List<Exercise> exerciseList, List<Answer> savedAnswers) {
        // Appends one model per exercise, adding to the existing list, type counters and
        // totalScore rather than resetting them.
        for (int i = 0; i < exerciseList.size(); i++) {
            WorkModel model = new WorkModel();
            if (exerciseList.get(i).getType() == 0) {
                model.setHeadingType(HeadingType.radio);
                radioCount++;
                for (Answer answer : exerciseList.get(i).getAnswer()) {
                    // Each answer entry marked "Y" is a correct option, and setAnswerId is called
                    // once for each, so a multiple-choice model may receive several ids.
                    if (answer.getAnswer().equals("Y")) {
                        model.setAnswerId(answer.getId() + "",
                                HeadingType.radio);
                    }
                }
            }
            else if (exerciseList.get(i).getType() == 1) {
                model.setHeadingType(HeadingType.check);
                checkCount++;
                for (Answer answer : exerciseList.get(i).getAnswer()) {
                    if (answer.getAnswer().equals("Y")) {
                        model.setAnswerId(answer.getId() + "",
                                HeadingType.check);
                    }
                }
            }
            else if (exerciseList.get(i).getType() == 2) {
                model.setHeadingType(HeadingType.judgment);
                judgmentCount++;
                // True/false reads only the first answer entry: "Y" gives correct id "1", anything
                // else "0". An empty answer list throws here.
                if (exerciseList.get(i).getAnswer().get(0).getAnswer().equals("Y")) {
                    model.setAnswerId("1", HeadingType.radio);
                }
                else {
                    model.setAnswerId("0", HeadingType.radio);
                }
            }
            else if (exerciseList.get(i).getType() == 10) {
                // Free-text models take the reply at the same index from savedAnswers, or from the
                // answers of an earlier submit when savedAnswers is null; the fallback then holds
                // for later items, and an index past the list's end is only logged.
                try {
                    if (savedAnswers != null) {
                        model.setAnswer(savedAnswers.get(i));
                    }
                    else {
                        savedAnswers = answers;
                        if (savedAnswers != null) {
                            model.setAnswer(savedAnswers.get(i));
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every exercise adds to totalScore, free-text ones included.
            totalScore += exerciseList.get(i).getScore();
            model.setScoreAmount(exerciseList.get(i).getScore());
            model.setId(exerciseList.get(i).getId());
            workModels.add(model);
        }
    }

    /**
     * Read by onHiddenChanged the next time the fragment is shown.
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The current models go to the activity's saveAnswers on every pause.
        workActivity.saveAnswers(workModels);
    }
}
