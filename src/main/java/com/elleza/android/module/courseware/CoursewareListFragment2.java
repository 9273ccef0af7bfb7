package com.elleza.android.module.courseware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elleza.android.R;
import com.elleza.android.module.courseware.service.impl.CourseWareDownloader;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;

import java.util.ArrayList;

public final class CoursewareListFragment2 extends CoursewareListFragment {

	private View contentView;

	private Handler handler = new Handler();

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = super.a(inflater, container, savedInstanceState);
		if (contentView == null) {
			// Used only when the superclass provides no view.
			contentView = inflater.inflate(R.layout.courseware_mainlist_mcampus, container, false);
		}
		return contentView;
	}

	@Override
	public final void b(Bundle savedInstanceState) {
		Bundle args = h_2;
		if (args != null && args.containsKey("courseId")) {
			try {
				courseId = args.getInt("courseId");
			} catch (ClassCastException e) {
				Log.e("CoursewareListFragment_",
						"Could not cast argument to the expected type, the field is left to its default value", e);
			}
		}
		inflater = LayoutInflater.from(t_2);
		downloader = new CourseWareDownloader();
		// The adapter must exist before the pager is created around it.
		wareAdapter = new WareListAdapter(this, new ArrayList<>());
		ListPagerFragment pager = ListPagerFragment.create(wareAdapter, wareLoader);
		ListEmptyView emptyView = new ListEmptyView(t_2);
		emptyView.setTitle("暂无课件");
		emptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		ListPagerFragment pagerWithEmpty = pager.withEmptyView(emptyView);
		pagerWithEmpty.itemLongClickListener = itemLongClickListener;
		// When the list view already exists, the long-click listener is attached directly.
		// Otherwise it stays only in the field.
		if (pagerWithEmpty.refreshListView != null) {
			((ListView) pagerWithEmpty.refreshListView.getRefreshableView())
					.setOnItemLongClickListener(pagerWithEmpty.itemLongClickListener);
		}
		listView2 = pagerWithEmpty;
		android.support.v4.app.w transaction = f().a();
		transaction.a(R.id.content_fl, listView2);
		transaction.c();
		// Superclass setup runs after the adapter, downloader and pager have been assigned.
		super.b(savedInstanceState);
	}

	@Override
	public final void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		downloader.store.listWares(downloader.courseId);
	}

	@Override
	public final void a(int requestCode, int resultCode, Intent data) {
		super.a(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
				int score = data.getIntExtra("score", -1);
				// -1 marks a missing score. The list reloads only on RESULT_OK with a real score.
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
		// A no-argument Handler is bound to the looper of the thread that created the fragment.
		// Posting lets download callbacks from other threads reach that thread. Runtime exceptions
		// are logged and not rethrown.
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
		// Posted for the same reason as refreshAdapter, so callers on any thread can show a toast.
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
		// The superclass call is wrapped in a Runnable passed to com.a.a.a.a_2.a. Runtime
		// exceptions are logged so they never escape the Runnable. The three methods below follow
		// the same pattern.
		com.a.a.a.a_2.a(new Runnable() {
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
		com.a.a.a.a_2.a(new Runnable() {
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
		com.a.a.a.a_2.a(new Runnable() {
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
		com.a.a.a.a_2.a(new Runnable() {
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
