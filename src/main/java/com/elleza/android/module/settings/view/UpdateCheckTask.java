/*
 * Body of one update check, run on UpdateChecker's executor thread. It marks the check as running,
 * queries the server, and posts either the update dialog or the up-to-date toast to the main
 * handler.
 */
package com.elleza.android.module.settings.view;

import android.content.DialogInterface;

/**
 * 检查更新任务。
 * 
 * 
 */
final class UpdateCheckTask implements Runnable {

	final UpdateChecker checker;
	DialogInterface.OnClickListener clickListener;

	UpdateCheckTask(UpdateChecker checker) {
		this.checker = checker;
		// Both dialog buttons share this listener, but only the positive button acts.
		clickListener = new UpdateDialogClickListener(this);
	}

	@Override
	public final void run() {
		checker.checking = true;
		if (checker.checkUpgrade())
			UpdateChecker.mainHandler.post(new UpdateDialogShower(this));
		else
			UpdateChecker.mainHandler.post(new LatestVersionToast(this));
		// The flag is cleared once the UI runnable is posted, not when that runnable has run.
		checker.checking = false;
	}
}
