/*
 * Handles the close button of the crash dialog: it dismisses the dialog, then ends the app using
 * the context that the CrashHandler holds, and never restarts it.
 */
package com.elleza.android.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 崩溃对话框的"关闭"按钮: 关闭对话框并结束程序 (与"重新启动"相同, 只是不再启动)。
 */
final class CloseClickListener implements DialogInterface.OnClickListener {
	final CrashHandler crashHandler;

	CloseClickListener(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityManager activityManger = (ActivityManager) crashHandler.context.getSystemService(Context.ACTIVITY_SERVICE);
		// Background processes of this package go first, then the current pid is killed;
		// System.exit(0) runs only if the process is still alive after that.
		activityManger.killBackgroundProcesses(crashHandler.context.getPackageName());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
