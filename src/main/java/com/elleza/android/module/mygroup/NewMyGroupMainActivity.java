/*
 * Course home screen: a ViewPager of five tabs (courseware, homework, exam, discussion, members),
 * a collapsible course info header and a title-bar button that changes with the tab.
 * NewMyGroupMainActivity_ fills fragments and tabViews in that order, and the tab indexes used in
 * currentPage, updateTitleBar and onActivityResult depend on it. loadCourse and loadProgress call
 * the course service and hand view work to runOnUiThread or updateTips. current holds the last
 * resumed instance so finishExisting can close it.
 */
package com.elleza.android.module.mygroup;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.view.CourseTeamActivity;
import com.elleza.android.module.courseware.CoursewareListFragment;
import com.elleza.android.module.discuss.view.DiscussListFragment;
import com.elleza.android.module.mygroup.view.HomeworkListFragment;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class NewMyGroupMainActivity extends BaseActivity implements CourseInfoAnimCallback {
	private static NewMyGroupMainActivity current;

	ImageView coverImage;

	LinearLayout courseTab;

	Titlebar titleBar;

	ViewPager viewPager;

	TextView titleText;

	TextView contentText;

	LinearLayout courseInfo;

	int courseId;
	String from;
	int initialTab = -1;
	String courseJson;

	/**
	 * Stays 0 until CourseInfoPreDrawListener sees the panel laid out; before that, showCourseInfo
	 * animates to 0.
	 */
	int expandedHeight;

	MyGroupPagerAdapter pagerAdapter;

	int[] tabTips = new int[5]; // coursware, assignment, exam, topic, members

	int topicCount;

	private int wareProgress;

	List<Fragment> fragments = new ArrayList<Fragment>(5);

	List<TextView> tabViews = new ArrayList<TextView>(5);

	CourseModel course;

	View.OnClickListener tabClickListener = new TabClickListener(this);

	PopupWindow unitPopup;

	ItemClickCallback unitSelectListener = new UnitSelectListener(this);

	/**
	 * Keeps the fetched detail only when its id matches courseId. It copies the activity's ware
	 * progress and topic count into the detail, serializes it to courseJson and posts the title
	 * update to the UI thread, because NewMyGroupMainActivity_ schedules this on
	 * BackgroundExecutor.
	 */
	void loadCourse() {
		if (courseId > 0) {
			course = CourseServiceImpl.getInstance().getCourseDetail(courseId);
			if (course != null && course.getId() == courseId) {
				this.course.setWareProgress(this.wareProgress);
				this.course.setTopicCount(topicCount);
				courseJson = new Gson().toJson(course);
				runOnUiThread(new CourseTitleUpdater(this));
			}
		}
	}

	void loadProgress() {
		int[] result = CourseServiceImpl.getInstance().getCourseUpdate(courseId);
		if (result != null && result.length == 3) {
			updateTips(result);
		}
	}

	/**
	 * A flag of 1 shows the news dot on tab 0, 1 or 2 unless that tab is open: {1, 0, 1} with tab
	 * 2 open lights only tab 0. No dot is hidden here.
	 */
	void updateTips(final int[] result) {
		int cur = viewPager.getCurrentItem();

		if (result[0] == 1 && cur != 0) {
			setTipVisible(0, true);
		}
		if (result[1] == 1 && cur != 1) {
			setTipVisible(1, true);
		}
		if (result[2] == 1 && cur != 2) {
			setTipVisible(2, true);
		}
	}

	void setTipVisible(int index, boolean visible) {
		// The dot is found through the label's parent, so each tab label must sit inside a
		// RelativeLayout.
		View n = ((RelativeLayout) tabViews.get(index).getParent()).findViewById(R.id.tip);
		if (n != null) {
			n.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public static void finishExisting() {
		if (current != null) {
			current.finish();
			current = null;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 0 with an OK result refreshes the discussion fragment at index 3.
		if (resultCode == RESULT_OK && requestCode == 0) {
			Fragment f = fragments.get(3);
			if (f != null && f instanceof DiscussListFragment) {
				((DiscussListFragment) f).refreshTopicList();
			}
		}
	}

	public final void setTabTip(int tab, int value) {
		this.tabTips[tab] = value;

		// Only the open tab's text is redrawn now; other tabs keep the stored count until
		// PageChangeListener selects them.
		if (tab == viewPager.getCurrentItem()) {
			runOnUiThread(new StatsTextUpdater(this, tab, value));
		}
	}

	@Override
	protected void onDestroy() {
		current = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		current = this;

		com.elleza.android.module.course.service.CourseService inst = CourseServiceImpl.getInstance();
		// A course the user has not selected sends them to the course team screen and closes this
		// one.
		if (!inst.isSelected(this.courseId)) {
			Navigator.startCourseTeam(this, courseId, "MyGroup", -1);
			finish();
		}
	}

	/**
	 * Page 3 shows "发起", which starts a discussion; pages 0 to 2 show "章节", which opens the unit
	 * popup; other pages hide the button.
	 */
	final void updateTitleBar(final int pos) {
		if (pos == 3) {
			titleBar.showTextButton("发起").setOnClickListener(startClickListener);
		} else if (pos == 0 || pos == 1 || pos == 2) {
			titleBar.showTextButton("章节").setOnClickListener(chapterClickListener);
		} else {
			titleBar.showTextButton("").setVisibility(View.GONE);
		}
	}

	/**
	 * Tabs 3 and 4 have no unit provider, so callers must handle null.
	 */
	UnitProvider currentPage() {
		UnitProvider unitProvider = null;
		switch (viewPager.getCurrentItem()) {
		case 0:
			return ((CoursewareListFragment) fragments.get(0)).getCallback();
		case 1:
			return ((HomeworkListFragment) fragments.get(1)).createFilterCallback();

		case 2:
			return ((ExamFragment) fragments.get(2)).getExamListener();
		}
		return unitProvider;
	}

	private View.OnClickListener chapterClickListener = new UnitPopupClickListener(this);
	private View.OnClickListener startClickListener = new StartClickListener(this);

	@Override
	public final void hideCourseInfo() {
		// With one target value, the animator reads the start through AnimHeight.getHeight and
		// calls setHeight each frame, shrinking the panel to 0 in 200 ms; showCourseInfo grows it
		// back to expandedHeight in 400 ms.
		com.nineoldandroids.animation.ObjectAnimator.ofInt(new AnimHeight(courseInfo), "height", new int[] { 0 }).setDuration(200L).start();
	}

	@Override
	public final void showCourseInfo() {
		com.nineoldandroids.animation.ObjectAnimator.ofInt(new AnimHeight(courseInfo), "height", new int[] { this.expandedHeight }).setDuration(400L).start();
	}

	final void openCourseTeam() {
		String fromClassName = CourseTeamActivity.class.getName();
		// When opened from the course team screen, this page just closes back to it; otherwise it
		// opens that screen with request code 10. getClass() is the runtime class, so when running
		// as NewMyGroupMainActivity_ the name sent is NewMyGroupMainActivity's.
		if (fromClassName.equals(this.from)) {
			finish();
		} else {
			Navigator.startCourseTeam(this, this.course != null ? this.course.getId() : this.courseId,
					(super.getClass().getSuperclass()).getName(), 10);
		}
	}

	class AnimHeight {
		View view;

		public AnimHeight(View v) {
			this.view = v;
		}

		public int getHeight() {
			return view.getHeight();
		}

		public void setHeight(int h) {
			// Width is pinned to the current width so only the height changes during the
			// animation.
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			lp.width = view.getWidth();
			lp.height = h;
			view.setLayoutParams(lp);
			view.invalidate();
		}
	}
}
