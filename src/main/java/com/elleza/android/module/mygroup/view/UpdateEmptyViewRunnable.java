/*
 * Runs when a page request returns nothing, installing the fragment's empty view on the list with
 * the no-homework title and the no-data image.
 */
package com.elleza.android.module.mygroup.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elleza.android.R;

final class UpdateEmptyViewRunnable implements Runnable {

	public void run() {
		ListView listView = (ListView) loader.fragment.listView3
				.getRefreshableView();
		// The null check means repeated empty results install the empty view only once.
		if (listView.getEmptyView() == null) {
			PullToRefreshListView lv = loader.fragment.listView3;
			loader.fragment.emptyView.setTitle("暂无作业");
			loader.fragment.emptyView
					.setImgSrc(R.drawable.nodata_course_ware_mcampus);
			lv.setEmptyView(loader.fragment.emptyView);
		}
	}

	UpdateEmptyViewRunnable(LoadHomeworkThread loadhomeworkthread) {
		loader = loadhomeworkthread;
	}

	final LoadHomeworkThread loader;
}
