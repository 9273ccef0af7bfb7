/*
 * Concrete course home activity: it reads the launching intent's extras, builds the header, tab
 * labels and five fragments, picks the first tab, and moves loading off the main thread. onCreate
 * must read extras and decode the course before super.onCreate, because setContentView triggers
 * initViews, which puts courseId into every fragment's arguments. loadCourse and loadProgress are
 * handed to BackgroundExecutor. updateTips is posted to a Handler created with the activity on the
 * main thread, so the base method's view changes run there. The super* methods let those runnables
 * reach the base versions without re-entering these overrides.
 */
package com.elleza.android.module.mygroup;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.courseware.CoursewareListFragment;
import com.elleza.android.module.courseware.CoursewareListFragment2;
import com.elleza.android.module.discuss.view.DiscussFragment;
import com.elleza.android.module.discuss.view.DiscussListFragment;
import com.elleza.android.module.main.service.model.WordPackage;
import com.elleza.android.module.mygroup.view.HomeworkListFragment;
import com.elleza.android.widegt.Titlebar;

public final class NewMyGroupMainActivity_
		extends NewMyGroupMainActivity {

	private Handler handler = new Handler();

	/**
	 * A serialized course in the extras wins: its id replaces any courseId extra, and initViews
	 * then skips the background course load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// 填充数据
		readExtras();
		if (courseJson != null && courseJson.length() > 0) {
			this.course = new Gson().fromJson(courseJson, CourseModel.class);
			this.courseId = course.getId();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy_of_mygroup_main_activity_mcampus);
	}

	/**
	 * Each setContentView variant builds the views right after the layout is attached, so
	 * findViewById in initViews can find them.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initViews();
	}

	/**
	 * Re-reads the extras whenever the intent is replaced, so the fields follow the newest intent.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readExtras();
	}

	/**
	 * loadProgress calls this from BackgroundExecutor, so the work is deferred to the main thread.
	 */
	@Override
	public void updateTips(int[] result) {
		handler.post(new SafeRunnableWithIds(this, result));
	}

	// 具体绑定数据的方式
	private void initViews() {
		coverImage = (ImageView) findViewById(R.id.mygroup_course_info_cover);
		courseTab = (LinearLayout) findViewById(R.id.mygroup_course_tab);
		titleBar = (Titlebar) findViewById(R.id.bar);
		viewPager = (ViewPager) findViewById(R.id.mygroup_course_vp);
		titleText = (TextView) findViewById(R.id.mygroup_course_info_title);
		contentText = (TextView) findViewById(R.id.mygroup_course_info_content);
		courseInfo = (LinearLayout) findViewById(R.id.mygroup_course_info);

		View view = findViewById(R.id.mygroup_course_info);
		if (view != null) {
			view.setOnClickListener(new ButtonClickListener(this));
		}

		titleBar.setTitleName("我的课程");
		titleBar.getBackBtn();

		// This bundle is shared by the courseware, homework, exam and member fragments; the
		// discussion fragment gets its own bundle that also carries mode 3.
		Bundle extraBundle = new Bundle();
		extraBundle.putInt("courseId", courseId);
		WordPackage wordPackage = StuApp.getUserInfo().getWordPackage();

		// 接下来是标签页
		tabViews.add((TextView) findViewById(R.id.mygroup_mainpage_tab_courseware));
		((TextView) findViewById(R.id.mygroup_mainpage_tab_courseware)).setText(wordPackage.getCourseCourseware());
		tabViews.add((TextView) findViewById(R.id.mygroup_mainpage_tab_assigment));
		((TextView) findViewById(R.id.mygroup_mainpage_tab_assigment)).setText(wordPackage.getCourseHomework());
		tabViews.add((TextView) findViewById(R.id.mygroup_mainpage_tab_exam));
		((TextView) findViewById(R.id.mygroup_mainpage_tab_exam)).setText(wordPackage.getCourseExam());
		tabViews.add((TextView) findViewById(R.id.mygroup_mainpage_tab_topic));
		((TextView) findViewById(R.id.mygroup_mainpage_tab_topic)).setText(wordPackage.getCourseTopic());
		tabViews.add((TextView) findViewById(R.id.mygroup_mainpage_tab_menber));
		((TextView) findViewById(R.id.mygroup_mainpage_tab_menber)).setText(wordPackage.getCourseMember());
		// The tag is the tab's index, which TabClickListener reads to pick the page, so labels
		// must be added in the same order as the fragments below.
		for (int i = 0; i < tabViews.size(); i++) {
			TextView t = tabViews.get(i);
			t.setOnClickListener(tabClickListener);
			t.setTag(i);
		}

		CoursewareListFragment coursewareFragment = new CoursewareListFragment2();
		coursewareFragment.setArguments(extraBundle);
		fragments.add(coursewareFragment);

		HomeworkListFragment homeworkFragment = new HomeworkListFragment();
		homeworkFragment.setArguments(extraBundle);
		fragments.add(homeworkFragment);

		ExamFragment examFragment = new ExamListFragment();
		examFragment.setArguments(extraBundle);
		fragments.add(examFragment);

		Bundle args = new Bundle();
		args.putInt("courseId", courseId);
		args.putInt("mode", 3);
		DiscussFragment forumFragment = new DiscussListFragment();
		forumFragment.setArguments(args);
		fragments.add(forumFragment);

		MemberRankFragment memberFragment = new MemberRankFragment2();
		memberFragment.setArguments(extraBundle);
		fragments.add(memberFragment);

		pagerAdapter = new MyGroupPagerAdapter(this, this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Records the panel's full height once it is first laid out, for showCourseInfo.
		courseInfo.getViewTreeObserver().addOnPreDrawListener(new CourseInfoPreDrawListener(this));

		// Update flags are always requested. The course is fetched only when the extras did not
		// carry one; otherwise its topic count, title and cover are applied immediately.
		loadProgress();
		if (course == null) {
			loadCourse();
		} else {
			this.setTabTip(3, course.getTopicCount());

			titleText.setText("课程名称:" + course.getTitle());
			ImageLoader.getInstance().displayImage(course.getBookCover(), coverImage, ImageOptions.courseCoverOptions);
		}

		// ExtraWhatSee is 1-based: 3 opens index 2, while 0 or anything above 5 keeps index 1.
		// Without it, a loaded course with no courseware opens homework if it has any, else exam
		// if it has any, else courseware; every other case opens courseware.
		int toSelect = 1;
		if (initialTab != -1) {
			if (initialTab > 0 && initialTab <= 5) {
				toSelect = initialTab - 1;
			}
		} else if (course != null && course.getWareCount() <= 0) {
			if (course.getHomeworkCount() > 0) {
				toSelect = 1;
			} else if (course.getExamCount() > 0) {
				toSelect = 2;
			} else {
				toSelect = 0;
			}
		} else {
			toSelect = 0;
		}

		// These steps do by hand what PageChangeListener does on a page change, and the pager then
		// jumps without animation.
		tabViews.get(toSelect).setSelected(true);
		setTabTip(toSelect, tabTips[toSelect]);
		super.updateTitleBar(toSelect);

		viewPager.setCurrentItem(toSelect, false);
	}

	@Override
	public void loadCourse() {
		// Hands the course load to BackgroundExecutor inside a SafeLoadRunnable.
		com.googlecode.androidannotations.api.BackgroundExecutor.execute(new SafeLoadRunnable(this));
	}

	@Override
	public void loadProgress() {
		// Hands the update-flag request to BackgroundExecutor inside a SafeRefreshRunnable.
		com.googlecode.androidannotations.api.BackgroundExecutor.execute(new SafeRefreshRunnable(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 10:
			// The OK result from the team screen opened by openCourseTeam is passed up, and this page
			// closes.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		}
	}

	/**
	 * Every extra is optional; an extra of the wrong type is logged and leaves its field
	 * unchanged.
	 */
	private void readExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("CourseModel")) {
				try {
					courseJson = (String) extras_.get("CourseModel");
				} catch (java.lang.ClassCastException e) {
					Log.e("NewMyGroupMainActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey("ExtraWhatSee")) {
				try {
					initialTab = (Integer) extras_.get("ExtraWhatSee");
				} catch (java.lang.ClassCastException e) {
					Log.e("NewMyGroupMainActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey("afrom")) {
				try {
					from = (String) extras_.get("afrom");
				} catch (java.lang.ClassCastException e) {
					Log.e("NewMyGroupMainActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey("courseId")) {
				try {
					courseId = (Integer) extras_.get("courseId");
				} catch (java.lang.ClassCastException e) {
					Log.e("NewMyGroupMainActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		// Below ECLAIR the platform does not route Back to onBackPressed, so the first Back press
		// is forwarded here; the event still goes to super afterwards.
		if (com.googlecode.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
			if (i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(i, keyevent);
	}

	// Entry points for the background and UI-thread runnables to reach the base implementations
	void superLoadProgress() {
		super.loadProgress();
	}

	void superUpdateTips(int[] result) {
		super.updateTips(result);
	}

	void superLoadCourse() {
		super.loadCourse();
	}

}
