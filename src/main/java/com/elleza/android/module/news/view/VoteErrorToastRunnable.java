/*
 * Shows the failure message returned by the vote service as a short toast on the vote activity;
 * the submit thread posts it to the UI thread when that message is not null.
 */
package com.elleza.android.module.news.view;

import android.widget.Toast;

/** 
 * @Description: 投票失败提示
 */
final class VoteErrorToastRunnable implements Runnable {
	private final String message;

	final VoteSubmitThread parent;

	VoteErrorToastRunnable(VoteSubmitThread parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(this.parent.parent.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
