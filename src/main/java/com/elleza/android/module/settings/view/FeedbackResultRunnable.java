/*
 * Runs on the UI thread after the feedback request returns. It hides the loading popup, shows a
 * success or failure toast, and closes the screen only on success.
 */
package com.elleza.android.module.settings.view;

import android.widget.Toast;

/**
 * 提交反馈结果
 * 
 * 
 */
final class FeedbackResultRunnable implements Runnable {

	private final boolean success;
	private final FeedbackSubmitThread thread;

	FeedbackResultRunnable(FeedbackSubmitThread feedbackSubmitThread,
			boolean success) {
		this.thread = feedbackSubmitThread;
		this.success = success;
	}

	@Override
	public final void run() {
		// FeedbackSubmitStarter sets loadingDialog and was queued on the UI thread before this
		// runnable, so the field is already assigned here.
		thread.listener.activity.loadingDialog.toggleLoading(false);

		String msg = success ? "意见反馈已提交" : "提交意见反馈失败";
		Toast.makeText(thread.listener.activity, msg, Toast.LENGTH_SHORT)
				.show();
		// On failure the activity stays open, so the typed text remains for another attempt.
		if (success)
			thread.listener.activity.finish();
	}
}
