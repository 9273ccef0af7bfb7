/*
 * Asks the server whether a newer build exists for a given version code and maps the reply to
 * UpdateInfo.
 */
package com.elleza.android.module.settings.service;

import com.elleza.android.app.ApiClient;
import com.elleza.android.module.settings.service.model.UpdateInfo;

/**
 * 版本更新检测服务。
 */
public final class UpdateDetectionService extends ApiClient implements
		UpdateDetector {
	/**
	 * Private, so instances come only from create().
	 */
	private UpdateDetectionService() {
	}

	public static UpdateDetectionService create() {
		return new UpdateDetectionService();
	}

	@Override
	public final UpdateInfo detectUpdate(final int versionCode) {
		// A version code of 42 produces the path "upgrade/42/detection" before buildUrl completes
		// it.
		final String url = buildUrl("upgrade/" + versionCode + "/detection");
		return ApiClient.fetchObjectWithTimestamp(url, UpdateInfo.class,
				0L, null);
	}
}
