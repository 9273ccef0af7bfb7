/*
 * Wires CourseMostActivity to its layout and to its caller's intent. onCreate reads extras first
 * so title is ready when bindViews splits it. It then creates the popup manager, inflater and
 * category popup view that bindViews and buildCategoryTable need, and registers the event
 * subscriber that onDestroy unregisters. Next it starts the category load, and only after that
 * calls setContentView, which triggers bindViews. Because buildCategoryTable is posted to a
 * Handler, it cannot run until onCreate has returned, by which point the views are bound.
 */
package com.elleza.android.module.course.view;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.elleza.android.R;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.Titlebar;

/**
 * Reads the intent extras, binds views after every setContentView, and moves loadCategories onto a
 * background executor and buildCategoryTable onto the UI thread.
 */
public final class CourseMostActivity_ extends CourseMostActivity {
	private Handler handler = new Handler();

	/**
	 * Looks views up in whatever layout was just set, so it must run after each setContentView;
	 * every call also builds a new adapter and list fragment and adds that fragment to content_fl.
	 */
	private void bindViews() {
		categoryTitlebar = ((RelativeLayout) (findViewById(R.id.catagory_titlebar)));
		keywordInput = ((EditText) (findViewById(R.id.et_keyword)));
		categoryText = ((TextView) (findViewById(R.id.tvCategory)));
		titlebar = ((Titlebar) (findViewById(R.id.bar)));
		searchIcon = findViewById(R.id.search_ic);
		categoryIcon = ((ImageView) (findViewById(R.id.ivCategory)));
		View searchButton = findViewById(R.id.btn_search);
		// The search button is optional in the layout; without it no click listener is attached.
		if (searchButton != null) {
			searchButton.setOnClickListener(new CourseMostClickListener(this));
		}

		titlebar.getBackBtn();
		titlebar.showTextButton("分类");
		// Each ';'-separated piece of title becomes one title item, so "A;B" gives two items; with
		// no title extra the default "" gives a single empty item.
		titlebar.setTitleItems(title.split(";"),
				new CourseMostSortListener(this));
		keywordInput.setHint("按课程名或老师名搜索课程");

		this.adapter = new CourseMostAdapter(this, courses);
		listController = ListPagerFragment.newInstance(adapter, refreshListener);
		ListEmptyView emptyView = new ListEmptyView(this);
		emptyView.setTitle("暂无课程");
		emptyView.setImgSrc(R.drawable.nodata_course_mcampus);
		listController.setEmptyView(emptyView);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.content_fl, listController).commit();
		listController.setOnScrollListener(new CourseMostScrollListener(this));

		categoryIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.course_group_most_icon_category_mcampus));
		categoryTitlebar.setBackgroundColor(getResources().getColor(
				R.color.course_group_bg_category_titlebar));

		// popupHelper must already exist here, which is why onCreate creates it before
		// setContentView.
		popupHelper.bindAnchor(titlebar.getTxtBtn(), categoryPopupView,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Each extra is optional: a missing key, or a value of the wrong type, leaves the field at its
	 * default, the wrong type with a log entry.
	 */
	private void readExtras() {
		Bundle extras_Intent = getIntent().getExtras();
		if (extras_Intent != null) {
			if (extras_Intent.containsKey("title")) {
				try {
					this.title = ((java.lang.String) extras_Intent
							.get("title"));
				} catch(ClassCastException e) {
					Log.e("CourseMostActivity_", (new StringBuilder()).append("Could not cast extra to expected type, the field is left to its default value").toString(), e);
				}
			}
			if (extras_Intent.containsKey("whichMost")) {
				try {
					this.whichMost = ((java.lang.Integer) extras_Intent
							.get("whichMost"));
				} catch(ClassCastException e) {
					Log.e("CourseMostActivity_", (new StringBuilder()).append("Could not cast extra to expected type, the field is left to its default value").toString(), e);
				}
			}
			if (extras_Intent.containsKey("hotTypeId")) {
				try {
					this.hotTypeId = ((java.lang.Integer) extras_Intent
							.get("hotTypeId"));
				} catch(ClassCastException e) {
					Log.e("CourseMostActivity_", (new StringBuilder()).append("Could not cast extra to expected type, the field is left to its default value").toString(), e);
				}
			}
		}
	}

	@Override
	public final void loadCategories() {
		Runnable r = new CourseMostRefreshRunnable(this);
		BackgroundExecutor.execute(r);
	}

	@Override
	public final void buildCategoryTable() {
		Runnable r = new CourseMostInitRunnable(this);
		handler.post(r);
	}

	// Lets the posted runnables run the inherited implementations.
	void superBuildCategoryTable() {
		super.buildCategoryTable();
	}

	void superLoadCategories() {
		super.loadCategories();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and only when the result is OK and carries a
		// courseSelected extra; then the list restarts loading. Other codes and cancelled results
		// are ignored.
		switch (requestCode) {
		case 1:
			if (data != null && resultCode == RESULT_OK && data.hasExtra("courseSelected")) {
				listController.startLoading();
			}
			break;
		default:
			break;
		}
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		readExtras();
		// requestWindowFeature has to come before setContentView, which is called at the end of
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupHelper = new PopupManager(this);
		inflater = LayoutInflater.from(this);
		this.eventSubscriber = new CourseMostActivityHolder(this);
		EventBusProvider.register(this.eventSubscriber);
		categoryPopupView = this.inflater.inflate(
				R.layout.course_category_mcampus, null, false);
		loadCategories();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_most_activity_mcampus);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Before ECLAIR the platform does not route back to onBackPressed, so this calls it
		// directly.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& keyEvent.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public final void setContentView(int layoutResID) {
		// super runs first so the new layout's views exist when bindViews looks them up; the other
		// two overloads follow the same order.
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindViews();
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public final void setIntent(Intent newIntent) {
		// A new intent re-reads the extras into the fields but does not rebind views, so the title
		// bar keeps the old title until setContentView runs again.
		super.setIntent(newIntent);
		readExtras();
	}
}
