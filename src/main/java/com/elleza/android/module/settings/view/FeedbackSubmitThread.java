/*
 * Background worker for one feedback submission. It reads the text, then either asks the UI thread
 * for an empty-input toast, or runs the starter, the blocking send and the result display in that
 * order.
 */
package com.elleza.android.module.settings.view;

import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.personal.service.impl.CityService;

/**
 * 提交反馈线程
 * 
 * 
 */
final class FeedbackSubmitThread extends Thread {

	final FeedbackClickListener listener;

	FeedbackSubmitThread(FeedbackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// String.valueOf turns the view's CharSequence into a String.
		String feedback = String.valueOf(((TextView) listener.activity
				.findViewById(R.id.discuss_content)).getText());
		// Whitespace-only text such as "   " trims to length 0 and counts as empty, so no request
		// is sent.
		if (feedback == null || feedback.trim().length() == 0)
			listener.activity.runOnUiThread(new EmptyFeedbackToast(this));
		else {
			// This thread posts the starter first, which keeps it ahead of FeedbackResultRunnable
			// in the UI queue, so the popup exists before it is hidden.
			listener.activity.runOnUiThread(new FeedbackSubmitStarter(this));
			// Blocks this thread until sendFeedback returns.
			boolean success = CityService.getInstance()
					.sendFeedback(feedback);

			listener.activity.runOnUiThread(new FeedbackResultRunnable(this,
					success));
		}
	}
}
