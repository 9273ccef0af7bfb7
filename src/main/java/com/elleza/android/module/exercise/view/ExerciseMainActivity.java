/*
 * Hosts one courseware exercise. onCreate reads courseId and wareId from the intent, creates the
 * edit and result fragments, wires the title bar's back and submit buttons, shows loading, and
 * starts InitThread. Work lists and answers are cached as JSON in CacheStore under keys built from
 * wareId with 3005 and 3006 respectively, and saving works clears the cached answers. Other
 * classes switch the visible fragment through showEditFragment and showResultFragment and post
 * title changes with showMessage.
 */
package com.elleza.android.module.exercise.view;

import android.os.Bundle;

import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.courseware.service.CourseWareService;
import com.elleza.android.module.courseware.service.impl.CourseWareServiceImpl;
import com.elleza.android.module.courseware.service.model.ExerModel;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

import java.util.List;

public class ExerciseMainActivity extends BaseActivity{	
	/**
	 * Starts in AnswerMode.answer until setMode changes it; the courseware service exists before
	 * onCreate runs.
	 */
	public ExerciseMainActivity(){
		mode = AnswerMode.answer;
		coursewareService = new CourseWareServiceImpl();
	}
	
	public final void setMode(AnswerMode answermode) {
		mode = answermode;
	}
	
	public final void saveWorks(List<WorkModel> list) {
		Gson gson = new Gson();
		CacheStore.save(ApiClient.buildLongKey(3005, wareId), gson.toJson(list));
		// Dropping the answers means loadAnswers returns null until saveAnswers runs for the new
		// works.
		CacheStore.remove(ApiClient.buildLongKey(3006, wareId));
	}
	
	public final void saveAnswers(List<WorkModel> list) {
		Gson gson = new Gson();
		CacheStore.save(ApiClient.buildLongKey(3006, wareId),
				gson.toJson(list));
	}

	public final void showMessage(String s) {
		// Posted through runOnUiThread, so this can be called from a background thread.
		runOnUiThread(new SetTitleRunnable(this , s));
	}
	
	public final ExerModel getExerModel() {
		return exerModel;
	}
    
	public final int getWareType2() {
		// 0 means not yet known, and each loadWorks call parses the cache again. For example, if
		// the first cached work has ware type 2, later calls return 2 without reading the cache; a
		// cached type of 0 keeps re-reading it.
		if (wareType == 0 && loadWorks() != null && loadWorks().size() > 0)
			wareType = ((WorkModel) loadWorks().get(0)).getWareType();
		return wareType;
	}
	
	public final int getCourseId() {
		return courseId;
	}
	
	public final int getWareId() {
		return wareId;
	}
	
	public final AnswerMode getMode() {
		return mode;
	}
	
	public final int getVersion2() {

		// Fills lazily from the first cached work, in the same way as getWareType2.
		if (version == 0 && loadWorks() != null && loadWorks().size() > 0)
		version = ((WorkModel) loadWorks().get(0)).getVersion();

		return version;
	}
	
	public final void showEditFragment()
	{
		runOnUiThread(new  ShowRightButtonRunnable(this));
		
		// Differs from showResultFragment only in which fragment is shown and which hidden, and in
		// which title button runnable runs.
		getSupportFragmentManager().beginTransaction().show(editFragment).hide(resultFragment).commit();
	}
	
	public final void showResultFragment() {
		runOnUiThread(new  HideRightButtonRunnable(this));
		getSupportFragmentManager().beginTransaction().hide(editFragment).show(resultFragment).commit();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Missing extras default to 0, which is also the id the cache keys are then built with.
		courseId = getIntent().getIntExtra("courseId", 0);
		wareId = getIntent().getIntExtra("wareId", 0);
		loadingHelper = new PopupManager(this);
		editFragment = new ExerciseEditFragment();
		resultFragment = new ResultFragment();
		setContentView(R.layout.exercise_main_mcampus);
		titlebar = (Titlebar) findViewById(R.id.bar);
		titlebar.getBackBtn().setOnClickListener(new BackClickListener(this));
		titlebar.getReghtBtn().setImageResource(R.drawable.app_button_ok_mcampus);
		titlebar.getReghtBtn().setOnClickListener(new SubmitClickListener(this));
		// Loading is shown before InitThread starts, so that work can run while the indicator is
		// visible.
		loadingHelper.toggleLoading(true);
		new InitThread(this).start();
	}
	
	public final List<WorkModel> loadAnswers() {
		// Returns null if the entry is missing, empty or unparseable; unlike loadWorks, it keeps
		// nothing in a field.
		String s = CacheStore.loadContent(ApiClient.buildLongKey(3006, wareId));
		List list;
		if (s != null && s.length() > 0) {
			Gson gson = new Gson();
			try {
				list = (List) gson.fromJson(s, (new WorkModelListTypeToken(this)).getType());
			} catch (Exception exception) {
				exception.printStackTrace();
				list = null;
			}
		} else {
			list = null;
		}
		return list;
	}
	
	public final  List<WorkModel>  loadWorks() {
		String s = CacheStore.loadContent(ApiClient.buildLongKey(3005, wareId));
		if (s != null && s.length() > 0) {
			Gson gson = new Gson();

			try {
			// A successful parse also replaces the works field; on failure the method returns null
			// but leaves works as it was.
			works = (List) gson.fromJson(s, 
					(new WorkModelListTypeTokenAlt(
							this)
							).getType());
			} catch (Exception exception) {
				exception.printStackTrace(); return null;
			}
		} else {
			return null;
		}		
		
		return works;
	}
	
	private AnswerMode mode;  //答案模式   试卷还是答案
	int wareType;
	int version; 
	private int courseId;   //课程主键id 
	private int wareId;    //课件id
	ExerModel exerModel;
	List<WorkModel> works;
	ExerciseEditFragment editFragment;
	ResultFragment resultFragment;
	PopupManager loadingHelper;
	Titlebar titlebar;
	String cacheKey;
	CourseWareService coursewareService;
}
