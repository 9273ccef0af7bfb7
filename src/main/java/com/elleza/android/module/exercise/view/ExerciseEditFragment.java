/*
 * Shows a course's exercises one per ViewPager page and gathers the learner's answers. After
 * attach and view creation, onActivityCreated wires the pager and arrows and starts
 * LoadExercisesThread. initWorkModels turns each Exer into a WorkModel holding its type, score and
 * correct option ids, and createItemView builds one Exer's page as radio buttons, check boxes or a
 * true/false pair. Tags on those buttons carry the question index, and the option id for check
 * boxes, so the listener classes can find the matching model; models and pages must share one
 * index order. submit checks mode and completeness before collectAnswers builds Answer objects and
 * starts SubmitThread, and onPause hands the models to the activity.
 */
package com.elleza.android.module.exercise.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.courseware.service.model.Exer;
import com.elleza.android.module.courseware.service.model.ExerModel;
import com.elleza.android.module.mygroup.service.model.Addition;
import com.elleza.android.module.mygroup.service.model.Answer;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.module.work.model.WorkModel.HeadingType;
import com.elleza.android.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi") public final class ExerciseEditFragment extends
		com.elleza.android.app.BaseFragment {
	com.elleza.android.module.courseware.service.CourseWareService exerService = new com.elleza.android.module.courseware.service.impl.CourseWareServiceImpl();
	View.OnClickListener imageClickListener = new TagClickListener(this);
	ExerModel exerModel;
	/**
	 * 答案列表
	 */
	List<Answer> answers;
	/**
	 * Sum of every exercise's score, added to by initWorkModels.
	 */
	int totalScore;
	/**
	 * Set by collectAnswers before SubmitThread starts: the score and the number of correctly
	 * answered questions.
	 */
	int correctScore;
	int correctCount;
	/**
	 * Per-type question counts, reset and recounted by initWorkModels.
	 */
	int checkCount;
	int judgmentCount;
	int radioCount;
	/**
	 * Button drawable id read from the skin theme in onActivityCreated; 0 when the theme lacks it.
	 */
	private int checkBoxDrawable;
	ViewPager viewPager;
	ExercisePagerAdapter pagerAdapter;
	/**
	 * Pages shown by the pager adapter, which receives this same list object.
	 */
	List<View> viewList = new ArrayList<View>();
	ExerciseMainActivity activity;
	LayoutInflater inflater;
	/**
	 * One model per exercise, in page order; createItemView and collectAnswers both index it by
	 * question position.
	 */
	List<WorkModel> workModels = new ArrayList<WorkModel>();
	ImageView previousIv;
	ImageView nextIv;
	/**
	 * At least one of these must be true for submit in answer mode to go on.
	 */
	boolean hasMultipleQuestions;
	boolean hasSingleQuestions;
	/**
	 * Most recently inflated page, returned by createItemView.
	 */
	private View itemView;
	/**
	 * 15 dp in pixels, computed in onAttach; used for option margins and padding.
	 */
	private int padding;
	android.support.v4.app.FragmentManager fragmentManager;

	/**
	 * 收集答案
	 */
	final void collectAnswers() {
		// A fresh list per call keeps answers from an earlier submit out of this one.
		answers = new ArrayList<Answer>();
		correctScore = 0;
		correctCount = 0;// 对的题目个数
		// Example: scores 5, 5 and 10 with the first two correct give correctScore 10 and
		// correctCount 2.
		for (WorkModel workModel : workModels) {
			if (workModel.isCorrect()) {
				correctScore += workModel.getScoreAmount();
				correctCount++;
			}
			// The correctness check runs before this skip, so an unanswered question is scored
			// like any other but sends no Answer.
			if (workModel.getSelectedIdString().length() == 0) {
				continue;
			}
			Answer answer = new Answer();
			answer.setId(workModel.getId());
			// Single and multiple choice send the selected id string unchanged; true/false maps
			// its button id 1 to Y and anything else to N.
			if (workModel.getHeadingType() == HeadingType.radio) {
				answer.setAnswer(workModel.getSelectedIdString());
			} else if (workModel.getHeadingType() == HeadingType.check) {
				answer.setAnswer(workModel.getSelectedIdString());
			} else {
				if (workModel.getSelectedIdString().equals("1")) {
					answer.setAnswer("Y");
				} else {
					answer.setAnswer("N");
				}
			}
			answers.add(answer);
		}
		// Started last, after answers, correctScore and correctCount are set.
		new SubmitThread(this).start();
	}

	View.OnClickListener previousClickListener = new PreviousClickListener(
			this);
	View.OnClickListener nextClickListener = new NextClickListener(this);

	/**
	 * 提交作业
	 */
	final void submit() {
		// In any mode other than answer, submitting just shows the result page.
		AnswerMode mode = activity.getMode();
		if (mode == AnswerMode.answer) {
			// Nothing is submitted unless one of these flags is set; otherwise a toast asks for at
			// least one answer.
			if (hasSingleQuestions || hasMultipleQuestions) {
				boolean hasNoAnswer = false;
				// Stops at the first question with an empty selection.
				for (WorkModel workModel : workModels) {
					if (workModel.getSelectedIdString().length() == 0) {
						hasNoAnswer = true;
						break;
					}
				}
				// Incomplete answers ask for confirmation; the confirm listener receives this
				// fragment, and cancel closes the dialog without submitting.
				if (hasNoAnswer) {
					new AlertDialog.Builder(getActivity())
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle("提示！")
							.setMessage("您还未完整答题，是否提交？")
							.setPositiveButton("确定",
									new DialogConfirmListener(this))
							.setNegativeButton("取消", new CancelClickListener(
									this)).create().show();
				} else {
					collectAnswers();
				}
			} else {
				Toast.makeText(getActivity(), "最少做一题才能提交！", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.showResultFragment();
		}
	}

	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(
			this);

	View createItemView(Exer exer, int index, AnswerMode mode,
			int[] exerTotals) {
		// exerTotals holds the single, multiple and true/false counts in that order.
		int radioTotal = exerTotals[0];
		int checkTotal = exerTotals[1];
		int judgmentTotal = exerTotals[2];
		itemView = inflater.inflate(
				R.layout.exercise_edit_item_fragment_mcampus, null);
		TextView titleTv = (TextView) itemView
				.findViewById(R.id.exercise_edit_item_title);
		ImageView titleIv = (ImageView) itemView
				.findViewById(R.id.exercise_edit_item_title_iv_mcampus);
		TextView typeTv = (TextView) itemView
				.findViewById(R.id.exercise_edit_item_type_tv);
		TextView scoreAmount = (TextView) itemView
				.findViewById(R.id.exercise_edit_item_scoreAmount);
		TextView groupSize = (TextView) itemView
				.findViewById(R.id.exercise_edit_item_groupSize);
		TextView groupIndex = (TextView) itemView
				.findViewById(R.id.exercise_edit_item_groupIndex);
		TextView totalCountTv = (TextView) itemView
				.findViewById(R.id.exercise_edit_item_index);
		LinearLayout ll = (LinearLayout) itemView
				.findViewById(R.id.explanation_ll);
		TextView explanationTv = (TextView) itemView
				.findViewById(R.id.explanation_tv);

		RadioGroup radioBtns = (RadioGroup) itemView
				.findViewById(R.id.exercise_edit_item_radio_Group);
		LinearLayout checkBoxBtns = (LinearLayout) itemView
				.findViewById(R.id.exercise_edit_item_checkBox_group);

		// Example: index 0 with 12 models reads 当前第1题共12题.
		totalCountTv.setText("当前第" + (index + 1) + "题共" + workModels.size()
				+ "题");
		// A null or blank title hides the title text.
		if (exer.getTitle() == null|| exer.getTitle().trim().length() == 0) {
			titleTv.setVisibility(View.GONE);
		}else {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(exer.getTitle());
		}
		// A null resource reference throws here and is only logged, leaving the image view's
		// visibility as the layout sets it.
		try {
			if (exer.getResourceUrl().getUrl() == null|| exer.getResourceUrl().getUrl().trim().length() == 0) {
				titleIv.setVisibility(View.GONE);
			} else {
				titleIv.setVisibility(View.VISIBLE);
				titleIv.setTag(exer.getResourceUrl().getUrl());//原图地址
				ImageLoader.getInstance().displayImage(exer.getResourceUrl().getThumbnailUrl(),titleIv,ImageOptions.workOptions);
				// The thumbnail is displayed while the tag keeps the full-size URL that
				// TagClickListener opens.
				titleIv.setOnClickListener(imageClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		scoreAmount.setText("本题" + exer.getScore() + "分");
		List<Addition> additions = exer.getAddition();
		// Local list shadowing the field answers: the exercise's answer key, read by the same
		// position i as the options, so it must line up with additions.
		List<Answer> answers = exer.getAnswer();
		int additionCount = additions.size();
		/**
		 * 当前要显示的选项
		 */
		Addition addition;
		// Type 0 is single choice, 1 multiple choice, anything else true/false, matching
		// initWorkModels.
		if (exer.getType() == 0) {
			typeTv.setText("本题为单选题");
			groupSize.setText(radioTotal + "");
			// Single-choice questions come first, so their group position is index + 1.
			groupIndex.setText((index + 1) + "");
			RadioButton radio;
			for (int i = 0; i < additionCount; i++) {
				addition = additions.get(i);
				radio = createRadioButton();
				// The button id is the option id, which the selected id string is compared
				// against.
				radio.setId(addition.getId());
				// Review mode: options are locked and any explanation is shown.
				if (mode == AnswerMode.wrongEntire
						|| mode == AnswerMode.wrongEntire) {
					radio.setClickable(false);
					if (exer.getExplanation() != null
							&& exer.getExplanation().length() > 0) {
						ll.setVisibility(View.VISIBLE);
						explanationTv.setText(exer.getExplanation());
					}
				}
				// Resuming restores the saved selection by comparing ids as strings.
				if (mode == AnswerMode.continueAnswer) {
					if (workModels.get(index).getSelectedIdString()
							.equals(addition.getId() + "")) {
						radio.setChecked(true);
					} else {
						radio.setChecked(false);
					}
				}
				radio.setText(addition.getDescription());
				if (mode == AnswerMode.wrongEntire) {
					if (workModels.get(index).getSelectedIdString()
							.equals(addition.getId() + "")) {
						radio.setChecked(true);
					}
					// The option whose key entry is Y, the correct one, is shown in red.
					if (answers.get(i).getAnswer().equals("Y")) {
						radio.setTextColor(Color.RED);
					}
				}
				// The group tag carries the question index for the shared radio listener; tag and
				// listener are set again on every pass with the same values.
				radioBtns.setTag(new int[] { index });
				radioBtns.setOnCheckedChangeListener(radioGroupListener);
				radioBtns.addView(radio);
				// Dividers go only between options, so n options get n-1 dividers.
				if (i < additionCount - 1) {
					radioBtns.addView(createDivider());
				}
			}
		} else if (exer.getType() == 1) {
			typeTv.setText("本题为多选题");
			groupSize.setText(checkTotal + "");
			// Example: with 5 single-choice questions, index 6 is multiple-choice number 7 - 5 =
			// 2; this holds only when exercises are ordered single, multiple, then true/false.
			groupIndex.setText((index + 1 - radioTotal) + "");
			CheckBox checkBox;
			for (int i = 0; i < additionCount; i++) {
				addition = additions.get(i);
				checkBox = (CheckBox) inflater.inflate(
						R.layout.app_checkbox_buton, null);
				// Padding is applied only from API 17 up.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					checkBox.setPadding(padding, padding, 0, padding);
				}
				checkBox.setText(addition.getDescription());
				// The tag pairs the question index with this option's id for the shared check box
				// listener.
				checkBox.setTag(new int[] { index, addition.getId() });
				checkBox.setButtonDrawable(checkBoxDrawable);
				if (mode == AnswerMode.wrongEntire || mode == AnswerMode.wrongEntire) {
					checkBox.setClickable(false);
					if (exer.getExplanation() != null
							&& exer.getExplanation().length() > 0) {
						ll.setVisibility(View.VISIBLE);
						explanationTv.setText(exer.getExplanation());
					}
				}
				if (mode == AnswerMode.continueAnswer) {
					// The box is checked when the option id is one of the ids in the selected id
					// string.
					if (Arrays.asList(workModels
							.get(index)
							.getSelectedId()).contains(String.valueOf(addition.getId()))) {
						checkBox.setChecked(true);
					} else {
						checkBox.setChecked(false);
					}
				}
				// Review checks every option the learner picked, alongside the correct ones in
				// red.
				if (mode == AnswerMode.wrongEntire) {
					if (Arrays.asList(workModels
							.get(index)
							.getSelectedId()).contains(String.valueOf(addition.getId()))) {
						checkBox.setChecked(true);
					}
					if (answers.get(i).getAnswer().equals("Y")) {
						checkBox.setTextColor(Color.RED);
					}
				}
				LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				// 10 dp side margins; LinearLayout params match the LinearLayout container.
				llp.setMargins(DensityUtil.dpToPx(activity, 10), 0, DensityUtil.dpToPx(activity, 10), 0);
				checkBox.setLayoutParams(llp);
				checkBox.setOnCheckedChangeListener(checkBoxListener);
				checkBoxBtns.addView(checkBox);
				if (i < additionCount - 1) {
					checkBoxBtns.addView(createDivider());
				}
			}
		} else {
			typeTv.setText("本题为判断题");
			groupSize.setText(judgmentTotal + "");
			// Example: 5 single and 3 multiple questions make index 9 true/false number 10 - 5 - 3
			// = 2.
			groupIndex.setText((index + 1 - radioTotal - checkTotal) + "");
			RadioButton yes;
			RadioButton no;
			// One yes/no pair is added per key entry, so a true/false exercise is expected to
			// carry one entry, the only one initWorkModels reads.
			for (int i = 0; i < answers.size(); i++) {
				yes = createRadioButton();
				no = createRadioButton();
				// Ids 1 and 0 are what the selected id string holds and what collectAnswers maps
				// to Y and N.
				yes.setId(1);
				no.setId(0);
				no.setText("错误");
				yes.setText("正确");
				if (mode == AnswerMode.wrongEntire || mode == AnswerMode.wrongEntire) {
					yes.setClickable(false);
					no.setClickable(false);
					if (exer.getExplanation() != null
							&& exer.getExplanation().length() > 0) {
						ll.setVisibility(View.VISIBLE);
						explanationTv.setText(exer.getExplanation());
					}
				}
				if (mode == AnswerMode.continueAnswer) {
					if (workModels.get(index).getSelectedIdString()
							.equals("1")) {
						yes.setChecked(true);
					} else if (workModels.get(index).getSelectedIdString()
							.equals("0")) {
						no.setChecked(true);
					} else {
						// Any other saved value leaves both buttons unchecked.
						no.setChecked(false);
						yes.setChecked(false);
					}
				}
				if (mode == AnswerMode.wrongEntire) {
					if (workModels.get(index).getSelectedIdString()
							.equals("1")) {
						yes.setChecked(true);
					} else if (workModels.get(index).getSelectedIdString()
							.equals("0")) {
						no.setChecked(true);
					}
					// The correct button is red: yes when the key says Y, no otherwise.
					if (answers.get(i).getAnswer().equals("Y")) {
						yes.setTextColor(Color.RED);
					} else {
						no.setTextColor(Color.RED);
					}
				}
				radioBtns.addView(yes);
				radioBtns.addView(createDivider());
				radioBtns.addView(no);
				radioBtns.setTag(new int[] { index });
				radioBtns.setOnCheckedChangeListener(radioGroupListener);
			}
		}
		return itemView;
	}

	/**
	 * 根据题目列表初始化作业列表，并统计各题型数量与总分
	 */
	void initWorkModels(List<Exer> exers) {
		// Counts restart at zero, while workModels and totalScore are only appended to.
		radioCount = 0;
		checkCount = 0;
		judgmentCount = 0;
		for (int i = 0; i < exers.size(); i++) {
			WorkModel work = new WorkModel();
			if (exers.get(i).getType() == 0) {
				work.setHeadingType(HeadingType.radio);
				radioCount++;
				// Every option marked Y is recorded as a correct id for the question's type.
				for (Answer answer : exers.get(i).getAnswer()) {
					if (answer.getAnswer().equals("Y")) {
						work.setAnswerId(answer.getId() + "", HeadingType.radio);
					}
				}
			} else if (exers.get(i).getType() == 1) {
				work.setHeadingType(HeadingType.check);
				checkCount++;
				for (Answer answer : exers.get(i).getAnswer()) {
					if (answer.getAnswer().equals("Y")) {
						work.setAnswerId(answer.getId() + "", HeadingType.check);
					}
				}
			} else {
				work.setHeadingType(HeadingType.judgment);
				judgmentCount++;
				// True/false reads only the first key entry and stores 1 for Y, 0 otherwise, with
				// the radio type so it compares like a single choice.
				if (exers.get(i).getAnswer().get(0).getAnswer().equals("Y")) {
					work.setAnswerId("1", HeadingType.radio);
				} else {
					work.setAnswerId("0", HeadingType.radio);
				}
			}
			totalScore += exers.get(i).getScore();
			work.setScoreAmount(exers.get(i).getScore());
			work.setId(exers.get(i).getId());
			workModels.add(work);
		}
	}

	CompoundButton.OnCheckedChangeListener checkBoxListener = new CheckChangeListener(
			this);

	RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioChangeListener(
			this);

	/**
	 * 创建一个单选按钮
	 * 
	 * @return 单选按钮
	 */
	private RadioButton createRadioButton() {
		RadioButton radio = (RadioButton) inflater.inflate(
				R.layout.app_radio_buton, null);
		// 设置选项间隔
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		// 15 dp side margins and a 30 dp minimum height.
		params.setMargins(padding, 0, padding, 0);
		radio.setLayoutParams(params);
		radio.setMinHeight(DensityUtil.dpToPx(activity, 30));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			radio.setPadding(padding, padding, 0, padding);
		}
		radio.setGravity(Gravity.CENTER_VERTICAL);
		radio.setTextSize(16);
		return radio;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(
				R.layout.exercise_edit_fragment_mcampus, container, false);
		return view;
	}

	/**
	 * 当创建该fragment的activity时执行
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.fragmentManager = getFragmentManager();
		// The cast requires the host to be ExerciseMainActivity; any other activity throws
		// ClassCastException.
		this.activity = (ExerciseMainActivity) activity;
		padding = DensityUtil.dpToPx(this.activity, 15);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// When the page is shown again, RefreshExercisesRunnable is posted to the UI thread.
			getActivity().runOnUiThread(new RefreshExercisesRunnable(this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		previousIv = (ImageView) this.getView()
				.findViewById(R.id.exercise_edit_previous_iv);
		// The previous arrow starts hidden on the first page.
		previousIv.setVisibility(View.INVISIBLE);
		previousIv.setOnClickListener(previousClickListener);

		nextIv = (ImageView) getView()
				.findViewById(R.id.exercise_edit_next_iv);
		nextIv.setOnClickListener(nextClickListener);

		viewPager = (ViewPager) getView().findViewById(R.id.exercise_edit_VP);
		// ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// The adapter gets the same viewList object, so pages added to it later can be shown.
		pagerAdapter = new ExercisePagerAdapter(this, viewList);

		viewPager.setAdapter(pagerAdapter);
		// 0 is the fallback when the skin theme has no check box drawable.
		checkBoxDrawable = this.getActivity().obtainStyledAttributes(
				R.styleable.skin).getResourceId(R.styleable.skin_skinCheckBox, 0);
		// Started after the pager, adapter and check box drawable are ready.
		new LoadExercisesThread(this).start();
	}

	/**
	 * 创建一个分割线
	 * 
	 * @return 分割线
	 */
	private View createDivider() {
		View divide = new View(activity);
		// A 0.7 dp line across the full width.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dpToPx(activity, 0.7f));
		divide.setLayoutParams(params);
		divide.setBackgroundResource(R.color.app_line_bg);
		return divide;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hands the current selections to the activity whenever the page pauses.
		this.activity.saveAnswers(workModels);
	}

}
