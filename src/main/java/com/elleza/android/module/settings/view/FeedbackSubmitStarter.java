/*
 * Runs on the UI thread before the feedback request. It creates a new PopupManager, stores it on
 * the activity and shows the loading popup.
 */
package com.elleza.android.module.settings.view;

import com.elleza.android.util.PopupManager;

/**
 * 初始化提交任务。
 * 
 * 
 */
final class FeedbackSubmitStarter implements Runnable {

	private final FeedbackSubmitThread thread;

	FeedbackSubmitStarter(FeedbackSubmitThread feedbackSubmitThread) {
		this.thread = feedbackSubmitThread;
	}

	@Override
	public final void run() {
		// A new instance replaces the old one on each submission, and FeedbackResultRunnable later
		// hides whichever instance is stored here.
		thread.listener.activity.loadingDialog = new PopupManager(
				thread.listener.activity);
		thread.listener.activity.loadingDialog.showLoading("提交中...", true);
	}
}
