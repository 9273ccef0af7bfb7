/*
 * Accepts any file name ending in .log; the directory and the stored CrashHandler are not
 * consulted.
 */
package com.elleza.android.app;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {
	final CrashHandler crashHandler;

	LogFileFilter(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public final boolean accept(File dir, String fileName) {
		return fileName.endsWith(".log");
	}
}
