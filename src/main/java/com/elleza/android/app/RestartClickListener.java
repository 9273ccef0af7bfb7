/*
 * Restarts the app from the crash dialog: it dismisses the dialog, starts MainActivity, asks the
 * system to kill this package's background processes, then kills the current process and exits.
 * The activity is started before the kill so the new launch is already requested.
 */
package com.elleza.android.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elleza.android.module.main.MainActivity;

final class RestartClickListener implements DialogInterface.OnClickListener {
	final CrashHandler crashHandler;

	RestartClickListener(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(crashHandler.context, MainActivity.class);
		crashHandler.context.startActivity(intent);
		ActivityManager activityManger = (ActivityManager) crashHandler.context.getSystemService(Context.ACTIVITY_SERVICE);
		activityManger.killBackgroundProcesses(crashHandler.context.getPackageName());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
