/*
 * Reports one client error to the server. logError adds four fields to the shared request
 * parameters and posts them through ApiClient, ignoring the reply.
 */
package com.elleza.android.module.settings.service;

import com.loopj.android.http.RequestParams;
import com.elleza.android.app.ApiClient;

/**
 * 错误报告服务。
 * 
 * 
 */
public final class ErrorLogService extends ApiClient implements ErrorLogger {
	/**
	 * Returns the interface type, so callers depend only on ErrorLogger.
	 */
	public static ErrorLogger create() {
		return new ErrorLogService();
	}

	@Override
	public final void logError(int eventtype, String osversion,
			String classname, String message) {

		String url = buildUrl("exceptioin/client/log/save");

		RequestParams params = buildCommonParams();
		// The numeric event type is sent as its decimal text, so 3 becomes "3".
		params.put("eventtype", String.valueOf(eventtype));
		params.put("osversion", osversion);
		params.put("classname", classname);
		params.put("message", message);

		postForInt(url, params);
	}
}
