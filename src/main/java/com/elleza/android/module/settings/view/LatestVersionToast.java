/*
 * Posted to the main handler when an update check finds no upgrade; shows a short toast saying the
 * latest version is installed.
 */
package com.elleza.android.module.settings.view;

import android.widget.Toast;

/**
 * 已经安装最新版本
 * 
 * 
 */
final class LatestVersionToast implements Runnable {
	private final UpdateCheckTask task;

	LatestVersionToast(UpdateCheckTask task) {
		this.task = task;
	}

	/**
	 * Also runs when UpdateChecker could not read the version code, because checkUpgrade then
	 * returns false.
	 */
	public final void run() {
		Toast.makeText(task.checker.context, "您已经安装最新版本", Toast.LENGTH_SHORT).show();
	}
}
