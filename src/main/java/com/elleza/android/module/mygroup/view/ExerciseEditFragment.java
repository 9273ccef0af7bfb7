/*
 * Shows a homework's exercises for review in a ViewPager, one page per exercise, with the correct
 * options tinted and the submitted answers checked. onAttach keeps the host activity, and
 * onActivityCreated wires the arrows and the pager and then starts HomeworkLoadThread. On its
 * background thread, that loader calls buildWorkModels to fill workModels and the per-type
 * counters, then posts AddExercisesTask to the UI thread. buildExerciseView reads workModels at
 * the page index and reads the counters, so it must run after buildWorkModels. Every option
 * control is set non-clickable and the reply box is disabled, so touch cannot change a page.
 */
package com.elleza.android.module.mygroup.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.mygroup.service.model.Addition;
import com.elleza.android.module.mygroup.service.model.Answer;
import com.elleza.android.module.mygroup.service.model.Exercise;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.PopupManager;

import java.util.ArrayList;
import java.util.List;

public final class ExerciseEditFragment extends BaseFragment {

    /**
     * Holds the page most recently built by buildExerciseView; each call replaces it.
     */
    private View itemView;
    /**
     * radioCount and checkCount count exercises of type 0 and type 1 as buildWorkModels meets
     * them. Pages show them as group sizes and subtract them from the page index to get a group
     * index.
     */
    int radioCount = 0;
    int checkCount = 0;
    /**
     * Gates the refresh in onHiddenChanged.
     */
    private boolean needsRefresh = false;
    private LayoutInflater inflater;
    
    /**
     * Fallback answers for short-answer exercises when buildWorkModels is given a null
     * shortAnswers list.
     */
    List<Answer> cachedAnswers;
    /**
     * Answers submitted for the homework, set by HomeworkLoadThread and matched against exercises
     * by id to check options.
     */
    List<Answer> homeworkAnswers;
    
    WorkViewAcivity activity;
    /**
     * One model per exercise holding its correct answer, score and id, appended in exercise order
     * so a page index selects its model.
     */
    List<WorkModel> workModels = new ArrayList<WorkModel>();
    List<Exercise> exercises = new ArrayList<Exercise>();
    private int padding;
    ViewPager viewPager;
    ImageView previousButton;
    ImageView nextButton;
    ViewPagerAdapter pagerAdapter;
    boolean pendingLoad;
    boolean loaded;
    PopupManager loadingDialog;
    ArrayList<View> pageViews;
    /**
     * judgmentCount counts type 2 exercises. totalScore sums the scores of all exercises, whatever
     * their type.
     */
    int judgmentCount = 0;
    int totalScore = 0;
    
    /**
     * Each listener is created once per fragment and shared by every page or button it is attached
     * to.
     */
    View.OnClickListener imageClickListener = new ExerciseImageClickListener(this);
    ViewPager.OnPageChangeListener pageChangeListener = new ExercisePageChangeListener(this);
    View.OnClickListener previousListener = new PreviousPageClickListener(this);
    View.OnClickListener nextListener = new NextPageClickListener(this);

    /**
     * Package-level entry to the private buildExerciseView for helper classes.
     */
    static View createExerciseView(ExerciseEditFragment fragment, Exercise exercise, int index) {
        return fragment.buildExerciseView(exercise, index);
    }

    /** Fills the explain panel and wires the title bar's left button to toggle it. */
    static void setupExplain(ExerciseEditFragment fragment, String explain) {
        // Any exception, for example from a null getView() before the layout exists, is printed
        // and the panel is left as it was.
        try {
            RelativeLayout explainView = (RelativeLayout) fragment.getView().findViewById(R.id.exercise_edit_explain);
            TextView explainTitle = (TextView) explainView.findViewById(R.id.explain_title);
            TextView explainContent = (TextView) explainView.findViewById(R.id.explain_content);
            // Whitespace-only text counts as empty. In that case only the title is set and the
            // content view keeps its layout text.
            if (explain != null && explain.trim().length() != 0) {
                explainTitle.setText("作业说明：");
                explainContent.setText(explain);
            } else {
                explainTitle.setText("暂无说明！");
            }
            fragment.activity.getTitlebar().getLeftBtn().setImageResource(R.drawable.app_button_explain_mcampus);
            fragment.activity.getTitlebar().getLeftBtn().setOnClickListener(new ExplainToggleClickListener(fragment, explainView));
            // The toggle button follows the fragment's hidden state, so a hidden fragment leaves
            // no usable button in the shared title bar.
            if (fragment.isHidden()) {
                fragment.activity.getTitlebar().getLeftBtn().setVisibility(View.INVISIBLE);
            } else {
                fragment.activity.getTitlebar().getLeftBtn().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Builds one WorkModel per exercise holding the correct answers and adds up the counts and score. */
    static void buildWorkModels(ExerciseEditFragment fragment, List<Exercise> list, List<Answer> shortAnswers) {
        // Models are appended, not replaced, so model i lines up with exercise i only when
        // workModels starts empty.
        for (int i = 0; i < list.size(); i++) {
        	WorkModel workModel = new WorkModel();
        	
			// Type 0 is single choice. The id of each option whose answer is "Y" is passed to
			// setAnswerId as a string.
			if (list.get(i).getType() == 0) {
				workModel.setHeadingType(WorkModel.HeadingType.radio);
				fragment.radioCount++;
				List<Answer> answers = list.get(i).getAnswer();
				for (Answer item : answers) {
					if (item.getAnswer().equals("Y")) {
						workModel.setAnswerId(
								new StringBuilder().append(item.getId())
										.toString(), WorkModel.HeadingType.radio);
					}
				}

			} else if (list.get(i).getType() == 1) {
				// Type 1 is multiple choice and is handled like type 0. Every option marked "Y" is
				// passed on, so several ids can reach the model.
				workModel.setHeadingType(WorkModel.HeadingType.check);
				fragment.checkCount++;
				List<Answer> answers = list.get(i).getAnswer();
				for (Answer item : answers) {
					if (item.getAnswer().equals("Y")) {
						workModel.setAnswerId(
								new StringBuilder().append(item.getId())
										.toString(),
								WorkModel.HeadingType.check);
					}
				}
			} else if (list.get(i).getType() == 2) {
				// Type 2 is a true/false exercise and reads only the first Answer. "Y" is stored
				// as id "1" and anything else as "0", under the radio type. buildExerciseView
				// compares these ids with its buttons, whose ids are 1 and 0.
				workModel.setHeadingType(WorkModel.HeadingType.judgment);
				fragment.judgmentCount++;
				List<Answer> answers = list.get(i).getAnswer();
				String ret = answers.get(0).getAnswer();
				if (ret.equals("Y")) {
					workModel.setAnswerId("1", WorkModel.HeadingType.radio);
				} else {
					workModel.setAnswerId("0", WorkModel.HeadingType.radio);
				}

			} else if (list.get(i).getType() == 10) {
				// Type 10 is a short answer and takes the Answer at the same position i, so the
				// answer list must be aligned with the exercise list by index. For exercises
				// [radio, text] and two answers, model 1 gets answers.get(1). A null list falls
				// back to cachedAnswers for this and all later items, and an index out of range is
				// caught, leaving the model without an answer.
				try{
					if(null != shortAnswers){
						workModel.setAnswer(shortAnswers.get(i));
					}else{
						shortAnswers = fragment.cachedAnswers;
						if(null != shortAnswers){
							workModel.setAnswer(shortAnswers.get(i));
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
        	
        	// For scores 5, 5 and 10, totalScore ends at 20, whatever the types.
        	fragment.totalScore = fragment.totalScore + list.get(i).getScore();
			workModel.setScoreAmount(list.get(i).getScore());
			workModel.setId(list.get(i).getId());
        	
        	fragment.workModels.add(workModel);
        }
    }

    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
		// Created here so it exists before onActivityCreated shows the loading state.
		loadingDialog = new PopupManager(activity);
        // The host must be a WorkViewAcivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (WorkViewAcivity) activity;
        
        // 15dp converted to pixels, used for option padding and margins.
        padding = DensityUtil.dpToPx(this.activity, 15);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Acts only when the fragment becomes visible while needsRefresh is set. onHiddenChanged
        // runs on the UI thread, so runOnUiThread runs the reset at once, before the adapter is
        // notified. ShowPagerRunnable follows 200 ms later.
        if (!hidden && needsRefresh) {
            getActivity().runOnUiThread(new ResetExercisesRunnable(this));
            pagerAdapter.notifyDataSetChanged();
            viewPager.postDelayed(new ShowPagerRunnable(this), 200);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
    	// Kept because every page and option is inflated later from this inflater, so
    	// buildExerciseView needs onCreateView to have run first.
    	this.inflater = inflater;
        return inflater.inflate(R.layout.exercise_edit_fragment_mcampus, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try{
        	RelativeLayout explainView = (RelativeLayout) getView().findViewById(R.id.exercise_edit_explain);
            // An alpha animation from 0 to 0 sets the panel fully transparent through
            // nineoldandroids. Together with INVISIBLE, this makes the first toggle tap take the
            // show branch and fade in from 0.
            com.nineoldandroids.animation.ObjectAnimator explainHideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(explainView, "alpha", new float[]{0f, 0f});
            explainHideAnimator.start();
            explainView.setVisibility(View.INVISIBLE);
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        previousButton = (ImageView) getView().findViewById(R.id.exercise_edit_previous_iv);
        // The pager starts on page 0, so the back arrow starts hidden; later, onPageSelected
        // controls it.
        previousButton.setVisibility(View.INVISIBLE);
        previousButton.setOnClickListener(previousListener);
        
        // The next arrow's tag, read by NextPageClickListener, is set in
        // ExercisePageChangeListener.onPageSelected.
        nextButton= (ImageView) getView().findViewById(R.id.exercise_edit_next_iv);
        nextButton.setOnClickListener(nextListener);
        
        viewPager = (ViewPager) getView().findViewById(R.id.exercise_edit_VP);
        viewPager.setOnPageChangeListener(pageChangeListener);
        
        // Stays on until HomeworkLoadThread turns it off at the end of its run.
        loadingDialog.toggleLoading(true);
        
        // The list is shared with the adapter and pages are added to it later; 20 is only the
        // initial capacity.
        pageViews = new ArrayList<View>(20);
        pagerAdapter = new ViewPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        
        // Loading runs off the UI thread and writes fields that the UI thread later reads through
        // the runnables it posts.
        new HomeworkLoadThread(this).start();
    }

	/**
	 * Builds one radio option: full width, side margins of padding, a 30dp minimum height,
	 * vertically centred 16sp text.
	 */
	private RadioButton createRadioButton() {
		RadioButton button = (RadioButton) inflater.inflate(R.layout.app_radio_buton, null);
        button.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        ((RadioGroup.LayoutParams)button.getLayoutParams()).setMargins(padding, 0, padding, 0);
        button.setMinHeight(DensityUtil.dpToPx(this.activity, 30));
        // The padding override applies only on API 17 and above; older versions keep the padding
        // from the inflated layout.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
        	button.setPadding(padding, padding, 0, padding);
        }
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextSize(16);
		return button;
	}
	
	/**
	 * index must be valid in workModels, because tinting and the short-answer text come from
	 * workModels.get(index).
	 */
	private View buildExerciseView(final Exercise exercise, final int index){
			itemView = inflater.inflate(R.layout.exercise_edit_item_fragment_mcampus, null);
            final TextView title = (TextView) itemView.findViewById(R.id.exercise_edit_item_title);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.exercise_edit_item_title_iv_mcampus);
            final TextView typeTextView = (TextView) itemView.findViewById(R.id.exercise_edit_item_type_tv);
            final RadioGroup radioGroup = (RadioGroup) itemView.findViewById(R.id.exercise_edit_item_radio_Group);

            final TextView scoreTextView = (TextView) itemView.findViewById(R.id.exercise_edit_item_scoreAmount);
            final TextView groupSizeAmount = (TextView) itemView.findViewById(R.id.exercise_edit_item_groupSize);
            final TextView groupIndexTextView = (TextView) itemView.findViewById(R.id.exercise_edit_item_groupIndex);
            final TextView exerciseIndex = (TextView) itemView.findViewById(R.id.exercise_edit_item_index);
            
            final EditText reply = (EditText) itemView.findViewById(R.id.exercise_edit_item_reply);
            final TextView replyTips = (TextView) itemView.findViewById(R.id.exercise_edit_item_reply_tips);
            
            final LinearLayout replyLayout = (LinearLayout) itemView.findViewById(R.id.exercise_edit_item_reply_ll);
            final LinearLayout exerciseItemLayout = (LinearLayout) itemView.findViewById(R.id.exercise_edit_item_ll);
            
            final LinearLayout checkBoxGruop = (LinearLayout) itemView.findViewById(R.id.exercise_edit_item_checkBox_group);

            
            // For index 2 with 10 models, this shows question 3 of 10.
            exerciseIndex.setText("当前第"+(index+1)+"题" + "共"  + workModels.size()+"题");
            
            if(null != exercise.getTitle() && exercise.getTitle().trim().length() != 0){
            	title.setVisibility(View.VISIBLE);
            	title.setText(exercise.getTitle());
            }else{
            	title.setVisibility(View.GONE);
            }
            
            
            // A null getResourceUrl() throws here and is caught, leaving the image view as
            // inflated.
            try {
	            	if(null != exercise.getResourceUrl().getUrl() && 
		            		exercise.getResourceUrl().getUrl().trim().length() != 0){
	            		
	            		imageView.setVisibility(View.VISIBLE);	        	    	
		            	
		            	// The full URL goes into the tag for ExerciseImageClickListener, while
		            	// only the thumbnail is loaded into the view.
		            	imageView.setTag(exercise.getResourceUrl().getUrl());
		    	    	ImageLoader.getInstance().displayImage(exercise.getResourceUrl().getThumbnailUrl(), imageView, ImageOptions.workOptions);
	            		imageView.setOnClickListener(imageClickListener);
		            	
	            	} else {
	            		imageView.setVisibility(View.GONE);
	            	}
            }catch (Exception e) {
				e.printStackTrace();
			}
            
            scoreTextView.setText("本题"+exercise.getScore()+"分");
            
         	List<Addition> addition = exercise.getAddition();
         	
        	List<Answer> answer = exercise.getAnswer();
        	
        	// Plain options use black; options holding a correct answer id use the skin's selected
        	// colour.
        	int textColor = activity.getResources().getColor(android.R.color.black);
        	int selectedColor = activity.resolveSkinColor(R.styleable.skin_skinSelectedColor);
            	
            // For single choice, the group size is radioCount and the group index is simply
            // index+1.
            if(exercise.getType() == 0) {
            	typeTextView.setText("本题为单选题");
            	
            	groupSizeAmount.setText(new StringBuilder().append(radioCount).toString());
            	groupIndexTextView.setText(new StringBuilder().append(index+1).toString());
            	
            	// The first homework answer with this exercise's id wins. With no match, anser
            	// stays null and no option is checked.
            	String anser = null;
            	if(null != homeworkAnswers){
            		for(Answer item: homeworkAnswers){
            			if(item.getId() == exercise.getId()){
            				anser = item.getAnswer();
            				break;
            			}
            		}
            	}
            	
            	for (int i =0; i< addition.size(); i++) {
            		Addition add = addition.get(i);
	            	RadioButton radioButton = createRadioButton();
	            	radioButton.setId(add.getId());
	            	radioButton.setText(add.getDescription());
	            	
	            	// An option is tinted when the first stored correct id equals its own id as a
	            	// string.
	            	String[] anserIds = this.workModels.get(index).getAnswerId();
	            	if(null != anserIds && anserIds.length > 0 && anserIds[0].equals(new StringBuilder().append(add.getId()).toString())){
	            		radioButton.setTextColor(selectedColor);
	            	}else{
	            		radioButton.setTextColor(textColor);
	            	}
	            	
	            	// The submitted answer for single choice is one option id. For example, "7"
	            	// checks the option with id 7.
	            	radioButton.setChecked(null != anser && anser.equals(new StringBuilder().append(add.getId()).toString()));
	            	
	            	radioGroup.setTag(new int[]{index});
	            	radioButton.setClickable(false);
	            	radioGroup.addView(radioButton);

		            // Dividers go between options only, so n options get n-1 dividers.
		            if (i < addition.size() - 1) {
		            	radioGroup.addView(createDivider());
		            }
            	}
            }
            else if(exercise.getType() == 1){
        		// For multiple choice, the group index subtracts radioCount. With 3 single-choice
        		// exercises, page index 4 shows 2.
        		typeTextView.setText("本题为多选题");
        		groupSizeAmount.setText(new StringBuilder().append(checkCount).toString());
        		groupIndexTextView.setText(new StringBuilder().append(index+1 - radioCount).toString());
        		
        		String[] anserIds = null;
        		String anser = null;
        		if(null != homeworkAnswers){
        			for(Answer item: homeworkAnswers){
	        			if(item.getId() == exercise.getId()){
	        				anser = item.getAnswer();
	        				if(null != anser){
	        					// Multiple-choice answers are stored as comma-separated ids. "3,5"
	        					// yields ids 3 and 5, and those options are checked.
	        					anserIds = anser.split(",");
	        				}
	        				break;
	        			}
	        		}
        		}
        		
        		CheckBox checkBox;
        		
        		for (int i =0; i< addition.size(); i++) {
        			Addition add = addition.get(i);
	                checkBox = (CheckBox) inflater.inflate(R.layout.app_checkbox_buton, null);
	                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
	                	checkBox.setPadding(padding, padding, 0, padding);
	                }
	                checkBox.setText(add.getDescription());
	                checkBox.setTag(new int[]{index, add.getId()});
	                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //这里两个参数分别是宽和高
	                layoutParams.setMargins(DensityUtil.dpToPx(activity, 10), 0, DensityUtil.dpToPx(activity, 10), 0);
	                checkBox.setLayoutParams(layoutParams);
	                checkBox.setClickable(false);
	                checkBoxGruop.addView(checkBox);
	                
	                {
	                	// Tints the option when its id appears anywhere among the correct ids in
	                	// the model.
	                	String[] anserIds2 = this.workModels.get(index).getAnswerId();
	                	boolean found = false;
	                	if(null != anserIds2 && anserIds2.length > 0){
                			String addId = new StringBuilder().append(add.getId()).toString();
	                		for (String item: anserIds2) {
	                			if(item.equals(addId)){
	                				found = true;
	                				break;
	                			}
							}
	                	}
	                	if(found){
	                		checkBox.setTextColor(selectedColor);
	                	}else{
	                		checkBox.setTextColor(textColor);
	                	}
	                }
	                
                	// Checks the option when its id appears among the submitted ids.
                	boolean found = false;
                	if(null != anserIds && anserIds.length > 0){
            			String addId = new StringBuilder().append(add.getId()).toString();
                		for (String item: anserIds) {
                			if(item.equals(addId)){
                				found = true;
                				break;
                			}
						}
                	}
                	
                	checkBox.setChecked(found);

	                if (i < addition.size() - 1) {
	                	checkBoxGruop.addView(createDivider());
	                }	                
	            }
            }
            else if(exercise.getType() == 2){
        		// For true/false, the group index subtracts radioCount and checkCount from
        		// index+1.
        		typeTextView.setText("本题为判断题");
        		groupSizeAmount.setText(new StringBuilder().append(judgmentCount).toString());
        		groupIndexTextView.setText(new StringBuilder().append(index+1 - radioCount - checkCount).toString());
        		
        		String anser2 = null;
        		if(null != homeworkAnswers){
        			for(Answer item: homeworkAnswers){
	        			if(item.getId() == exercise.getId()){
	        				anser2 = item.getAnswer();
	        				break;
	        			}
	        		}
        		}
        		
        		
        		// One true/false pair is added for each entry in the exercise's answer list, all
        		// in the same radio group.
        		for (int j =0; j< answer.size(); j++) {
        			
        			final RadioButton radioButton = createRadioButton();
	                final RadioButton radioButton2 = createRadioButton();
	                
	                // Ids 1 and 0 match the "1" and "0" strings that buildWorkModels stores for
	                // true/false exercises.
	                radioButton.setId(1);
	                radioButton2.setId(0);
	                radioButton2.setText("错");
	                radioButton.setText("对");
	                
	                radioGroup.addView(radioButton);
	                radioGroup.addView(createDivider());
	                radioGroup.addView(radioButton2);
	                
	            	String[] anserIds = this.workModels.get(index).getAnswerId();
	            	String watchId = null;
	            	if(null != anserIds && anserIds.length != 0){
	            		watchId = anserIds[0];
	            	}
	            	if("1".equals(watchId)){
	            		radioButton.setTextColor(selectedColor);
        			}
        			else if("0".equals(watchId)){
        				radioButton2.setTextColor(selectedColor);
        			}else{
        				radioButton2.setTextColor(textColor);
            			radioButton.setTextColor(textColor);
        			}
	            	
	            	// A submitted "Y" checks the true button and "N" checks the false one; any
	            	// other value leaves both unchecked.
	            	if("Y".equals(anser2)){
	            		radioButton.setChecked(true);
	            	}
	            	else if("N".equals(anser2)){
	            		radioButton2.setChecked(true);
	            	}else{
	            		radioButton2.setChecked(false);
	            		radioButton.setChecked(false);
	            	}
	                
	                radioGroup.setTag(new int[]{index});
	                radioButton.setClickable(false);
	                radioButton2.setClickable(false);
            	}
            	
            }
            else if(exercise.getType() == 10){
            	// Short answers show the total model count as the group size, hide the score and
            	// option area, and show the stored answer in a disabled reply box.
            	groupSizeAmount.setText(new StringBuilder().append(workModels.size()).toString());
            	groupIndexTextView.setText(new StringBuilder().append(index+1).toString());
            	scoreTextView.setVisibility(View.INVISIBLE);
            	replyLayout.setVisibility(View.VISIBLE);
            	replyTips.setVisibility(View.INVISIBLE);
            	reply.setEnabled(false);
            		// The text comes from the Answer that buildWorkModels attached at the same
            		// index.
            		String text = this.workModels.get(index).getAnswer().getAnswer();
            		reply.setText(text);
            	reply.clearFocus();
            	exerciseItemLayout.setVisibility(View.GONE);
            }
            
		// Any other type returns with only the common fields filled.
		return itemView;
	}
	
	/**
	 * A full-width line of DensityUtil.dpToPx(activity, 0.7f) pixels height placed between options.
	 */
	private View createDivider() {
		View divider = new View(activity);
		ViewGroup.LayoutParams dividerLayoutParams =
		          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		        		  DensityUtil.dpToPx(activity, 0.7f));
		divider.setLayoutParams(dividerLayoutParams);
		divider.setBackgroundResource(R.color.app_line_bg);
		return divider;
	}

}
