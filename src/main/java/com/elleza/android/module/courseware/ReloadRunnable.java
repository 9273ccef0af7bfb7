/*
 * Runs on the activity the setup onCreate deferred for packed wares: views, first title and read
 * count, pager refresh, then hiding the loading popup after clearing its dismiss listener.
 */
package com.elleza.android.module.courseware;

/**
 * 刷新UI
 */
final class ReloadRunnable implements Runnable {
	final CoursewareLoadThread owner;

	ReloadRunnable(CoursewareLoadThread coursewareLoadThread) {
		owner = coursewareLoadThread;
	}

	@Override
	public final void run() {
		CoursewarePlayActivity activity = owner.activity;
		activity.initViews();
		activity.showFirstPageTitleAndCountRead();
		activity.pager.getAdapter().notifyDataSetChanged();
		activity.loadingDialog.setDismissListener(null);
		activity.loadingDialog.toggleLoading(false);
	}
}
