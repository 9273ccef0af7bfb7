/*
 * Posted to the UI thread by PrivacySaveThread when the privacy update reports failure; tells the
 * user to try again later.
 */
package com.elleza.android.module.settings.view;

import android.widget.Toast;

/**
 * 隐私设置保存失败通知
 * 
 * 
 */
final class PrivacySaveFailToast implements Runnable {

	private final PrivacySaveThread thread;

	PrivacySaveFailToast(PrivacySaveThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		Toast.makeText(thread.listener.outer, "设置没有成功，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
