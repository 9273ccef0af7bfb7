/*
 * Shows one student's answers to a homework. onCreate reads the homework id, course, user, type
 * and title from the extras set by HomeworkUserClickListener. It then builds the title bar, an
 * ExerciseEditFragment and a loading popup, and starts LoadExerciseThread. That thread fills
 * exercise, type and overdue and adds the fragment when data arrives.
 */
package com.elleza.android.module.mygroup.view;

import android.os.Bundle;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.ExerciseModel;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

public class WorkViewAcivity extends BaseActivity {	
	int homeworkId;
	int courseId;
	int homeworkType;
	int userId;
	private int type;
	private int overdue;
    private String title;
	MyGroupServiceImpl exerciseService=new MyGroupServiceImpl(); 
	PopupManager loader;
	ExerciseModel exercise;
	ExerciseEditFragment  fragment;
	
	
	private Titlebar titlebar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing int extra gives 0.
		homeworkId = getIntent().getIntExtra("homeworkuser_hwid", 0);
		courseId=getIntent().getIntExtra("homeworkuser_cid", 0);
		userId=getIntent().getIntExtra("userId", 0);
		title=getIntent().getStringExtra("homeworkuser_title");
		homeworkType = getIntent().getIntExtra("homeworkuser_hwt", 0);
	
	    this.setContentView(R.layout.exercise_main_mcampus);
	    titlebar = (Titlebar)this.findViewById(R.id.bar);
	    titlebar.getBackBtn();
	    titlebar.setTitleName(title);
	    
	    fragment=new ExerciseEditFragment();
	    loader=new PopupManager(this);

	    loader.toggleLoading(true);
	    
	    new LoadExerciseThread(this).start();
	}
	
	
	
	
	public final void setType(int type) {
		this.type = type;
	}


	
	/**
	 * Overloads setTitle with a String parameter that writes to the custom title bar, so onCreate
	 * must have set titlebar first.
	 */
	public final void setTitle(String type) {
		titlebar.setTitleName(type);
	}
	

	public final void setOverdue(int overdue) {
		this.overdue = overdue;
	}
	

	public final ExerciseModel getExercise() {
		return exercise;
	}
	
	public final Titlebar getTitlebar() {
		return titlebar;
	}
}
