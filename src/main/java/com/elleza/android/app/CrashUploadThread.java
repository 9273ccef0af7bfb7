/*
 * Sends one crash log through ErrorLogService on its own thread, passing the app version code, the
 * OS version as the app key, and the error type, which becomes "Exception" when null.
 */
package com.elleza.android.app;

import com.elleza.android.module.settings.service.ErrorLogService;

final class CrashUploadThread extends Thread {
	final CrashHandler crashHandler;
	private final String errorType;
	private final String logContent;

	CrashUploadThread(CrashHandler crashHandler, String errorType, String logContent) {
		super();
		this.crashHandler = crashHandler;
		this.errorType = errorType;
		this.logContent = logContent;
	}
	@Override
	public final void run() {
		int clientVersion = StuApp.getVersionCode();
		String appKey = StuApp.getOsVersion();
		String error = null;
		if (errorType == null) {
			error = "Exception";
		} else {
			error = errorType;
		}
		ErrorLogService.create().logError(clientVersion, appKey, error, logContent);
	}
}
