/*
 * Runs on the UI thread to append the page just fetched by LoadHomeworkThread to the adapter's
 * list and redraw the list.
 */
package com.elleza.android.module.mygroup.view;

final class AppendHomeworkRunnable implements Runnable {

	public void run() {
		loader.fragment.list.addAll(loader.fragment.homeworks);
		loader.fragment.adapter.notifyDataSetChanged();
	}

	AppendHomeworkRunnable(LoadHomeworkThread loadhomeworkthread) {
		loader = loadhomeworkthread;
	}

	final LoadHomeworkThread loader;
}
