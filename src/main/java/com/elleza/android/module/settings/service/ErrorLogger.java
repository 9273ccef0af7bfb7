/*
 * Contract for reporting a client error by event type, OS version, class name and message.
 */
package com.elleza.android.module.settings.service;

public interface ErrorLogger {
	public abstract void logError(int eventtype, String osversion,
			String classname, String message);
}
