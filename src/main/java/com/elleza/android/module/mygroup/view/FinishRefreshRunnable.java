/*
 * Posted by LoadHomeworkThread at the end of each run, in both of its branches, to end the
 * pull-to-refresh animation and hide the loading view.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;

final class FinishRefreshRunnable implements Runnable {

	public void run() {
		loader.fragment.listView3.onRefreshComplete();
		loader.fragment.loadingView.setVisibility(View.GONE);
	}

	FinishRefreshRunnable(LoadHomeworkThread loadhomeworkthread) {
		loader = loadhomeworkthread;
	}

	final LoadHomeworkThread loader;
}
