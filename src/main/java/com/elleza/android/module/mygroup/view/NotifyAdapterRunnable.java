/*
 * Tells the homework adapter its list changed; HomeworkUnitFilter posts it after clearing the
 * list.
 */
package com.elleza.android.module.mygroup.view;

final class NotifyAdapterRunnable implements Runnable {

	public void run() {
		filter1.fragment.adapter.notifyDataSetChanged();
	}

	NotifyAdapterRunnable(HomeworkUnitFilter homeworkunitfilter) {
		filter1 = homeworkunitfilter;
	}

	final HomeworkUnitFilter filter1;
}
