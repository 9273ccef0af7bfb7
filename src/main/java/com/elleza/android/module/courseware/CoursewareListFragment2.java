/*
 * Specializes the courseware list fragment. onCreate reads the courseId argument, builds the
 * downloader and adapter, and installs a paging list child fragment with an empty-state view
 * before calling the superclass. Methods that touch the UI (refreshAdapter, showToast) are posted
 * to a Handler, while collect, uncollect, praise and view-record calls go to BackgroundExecutor,
 * so callers on any thread can invoke either group. After an exercise returns a score, the paged
 * list is reloaded.
 */
package com.elleza.android.module.courseware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.module.courseware.service.impl.CourseWareDownloader;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;

import java.util.ArrayList;

public final class CoursewareListFragment2 extends CoursewareListFragment {

	private View contentView;

	/**
	 * Built with the no-argument constructor at construction time, so it posts to the looper of
	 * the thread that created the fragment.
	 */
	private Handler handler = new Handler();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		// The superclass may supply no view; the courseware list layout is then inflated without
		// attaching it to the container.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.courseware_mainlist_mcampus, container, false);
		}
		return contentView;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null && args.containsKey("courseId")) {
			// If the stored value has the wrong type, courseId keeps the value it had before this
			// method.
			try {
				courseId = args.getInt("courseId");
			} catch (ClassCastException e) {
				Log.e("CoursewareListFragment_",
						"Could not cast argument to the expected type, the field is left to its default value", e);
			}
		}
		inflater = LayoutInflater.from(getActivity());
		downloader = new CourseWareDownloader();
		wareAdapter = new WareListAdapter(this, new ArrayList<>());
		ListPagerFragment pager = ListPagerFragment.newInstance(wareAdapter, pageLoader);
		ListEmptyView emptyView = new ListEmptyView(getActivity());
		emptyView.setTitle("暂无课件");
		emptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		ListPagerFragment pagerWithEmpty = pager.setEmptyView(emptyView);
		pagerWithEmpty.itemLongClickListener = itemLongClickListener;
		// When the pager already has a list view, the long-click listener is set on its
		// refreshable view right away.
		if (pagerWithEmpty.listView != null) {
			pagerWithEmpty.listView.getRefreshableView()
					.setOnItemLongClickListener(pagerWithEmpty.itemLongClickListener);
		}
		listView2 = pagerWithEmpty;
		// commit only schedules the transaction, so the pager is added to R.id.content_fl later,
		// and the superclass onCreate runs after it is queued.
		android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.add(R.id.content_fl, listView2);
		transaction.commit();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the superclass so the view hierarchy is in place when local wares are
		// refreshed.
		refreshLocalWares();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the one ExerciseLaunchListener uses; a missing score extra reads as
		// -1, so the list reloads only when a score came back with RESULT_OK.
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
				int score = data.getIntExtra("score", -1);
				if (score != -1) {
					listView2.reload();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void refreshAdapter() {
		// The superclass refresh runs later on the handler's thread; a runtime exception there is
		// logged instead of propagating.
		handler.post(new Runnable() {
			public void run() {
				try {
					CoursewareListFragment2.super.refreshAdapter();
				} catch (RuntimeException e) {
					Log.e("CoursewareListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public final void showToast(final String msg) {
		// Same deferral as refreshAdapter; msg is final so the Runnable can capture it.
		handler.post(new Runnable() {
			public void run() {
				try {
					CoursewareListFragment2.super.showToast(msg);
				} catch (RuntimeException e) {
					Log.e("CoursewareListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
		
	}

	/**
	 * 收藏课件：在后台线程中执行
	 */
	@Override
	public final void collectWare(final CourseWare ware) {
		// The superclass call is wrapped in a Runnable passed to BackgroundExecutor.execute. Runtime
		// exceptions are logged so they never escape the Runnable. The three methods below follow
		// the same pattern.
		com.googlecode.androidannotations.api.BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					CoursewareListFragment2.super.collectWare(ware);
				} catch (RuntimeException e) {
					Log.e("CoursewareListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public final void uncollectWare(final CourseWare ware) {
		com.googlecode.androidannotations.api.BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					CoursewareListFragment2.super.uncollectWare(ware);
				} catch (RuntimeException e) {
					Log.e("CoursewareListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public final void refreshPraise(final CourseWare ware) {
		com.googlecode.androidannotations.api.BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					CoursewareListFragment2.super.refreshPraise(ware);
				} catch (RuntimeException e) {
					Log.e("CoursewareListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public final void recordWareView(final CourseWare ware) {
		com.googlecode.androidannotations.api.BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					CoursewareListFragment2.super.recordWareView(ware);
				} catch (RuntimeException e) {
					Log.e("CoursewareListFragment_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}
}
