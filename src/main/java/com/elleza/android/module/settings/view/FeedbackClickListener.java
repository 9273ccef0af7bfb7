/*
 * Handles the submit button on the feedback screen. It hides the soft keyboard, then starts a
 * fresh FeedbackSubmitThread so the network call runs off the UI thread.
 */
package com.elleza.android.module.settings.view;

import android.view.View;

import com.elleza.android.util.KeyboardUtils;

/**
 * 保存按钮点击事件侦听器
 * 
 * 
 */
final class FeedbackClickListener implements View.OnClickListener {

	final SettingsFeedbackActivity activity;

	FeedbackClickListener(SettingsFeedbackActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity, v);
		// Each click starts a new thread, so repeated taps start independent submissions.
		new FeedbackSubmitThread(this).start();
	}
}
