/*
 * Builds the search result screen for the keyword passed in the extra_keyword extra. onCreate
 * reads the keyword, then calls super.onCreate and setContentView. setContentView triggers
 * bindViews, which sets the title and installs a ListPagerFragment with refresh disabled, an empty
 * course adapter, an empty view and a CourseSearchLoader. showResultCount does not update the
 * count itself: it posts a runnable to the handler, so the inherited implementation runs on the
 * thread that created the activity.
 */
package com.elleza.android.module.course.view;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.elleza.android.R;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;

public final class CourseSearchResultActivity_ extends CourseSearchBaseFragment {
	private Handler handler = new Handler();
	
	private void bindViews() {
		resultCountView = ((TextView) (findViewById(R.id.result_count_tv)));
		titlebar = ((Titlebar) (findViewById(R.id.bar)));
		
		titlebar.setTitleName("搜索结果");
		titlebar.getBackBtn();
		
		ListPagerFragment listFragment = new ListPagerFragment();
		listFragment.setRefreshEnabled(false);
		listFragment.setAdapter(new CourseAdapter(this, new ArrayList<CourseModel>()));
		ListEmptyView emptyView = new ListEmptyView(this);
		emptyView.setTitle("没有找到你要的课程");
		emptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
		// MATCH_PARENT in both directions lets the empty view fill the list area when there are no
		// results.
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listFragment.setEmptyView(emptyView);
		listFragment.setPageLoader(new CourseSearchLoader(this));
		
		// Uses replace rather than add, so a repeated setContentView swaps in the new fragment
		// instead of stacking a second one in content_fl.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.content_fl, listFragment).commit();
	}
	
	/**
	 * A missing extra leaves searchKeyword at its default; a non-String value is logged and also
	 * leaves the default.
	 */
	private void readExtras() {
		Bundle extras_Intent = getIntent().getExtras();
		if (extras_Intent != null) {
			if (extras_Intent.containsKey("extra_keyword")) {
				try {
					this.searchKeyword = ((java.lang.String) extras_Intent
							.get("extra_keyword"));
				} catch (ClassCastException e) {
					Log.e("CourseSearchResultActivity_", (new StringBuilder())
							.append("Could not cast extra to expected type, the field is left to its default value")
							.toString(), e);
				}
			}
		}
	}

	@Override
	public final void showResultCount(int count) {
		Runnable r = new CourseSearchLoadRunnable(this, count);
		handler.post(r);
	}

	// Lets the posted runnable run the inherited implementation.
	void superShowResultCount(int count) {
		super.showResultCount(count);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The keyword is read before super.onCreate, so it is already set when the layout,
		// fragment and loader are built.
		readExtras();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_search_result_activity);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Before ECLAIR the platform does not call onBackPressed itself.
		if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& keyEvent.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public final void setContentView(View view,
			ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		bindViews();
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public final void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readExtras();
	}
}
