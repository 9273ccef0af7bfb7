package com.elleza.android.module.settings.service;

import com.c.a.a.k;
import com.elleza.android.app.ApiClient;

/**
 * 错误报告服务。
 * 
 * 
 */
public final class ErrorLogService extends ApiClient implements ErrorLogger {
	public static ErrorLogger create() {
		return new ErrorLogService();
	}

	@Override
	public final void logError(int eventtype, String osversion,
			String classname, String message) {

		String url = buildUrl("exceptioin/client/log/save");

		k params = buildCommonParams();
		params.a("eventtype", String.valueOf(eventtype));
		params.a("osversion", osversion);
		params.a("classname", classname);
		params.a("message", message);

		postForInt(url, params);
	}
}
