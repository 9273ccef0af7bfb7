/*
 * Contract for turning the installed version code into update information.
 */
package com.elleza.android.module.settings.service;

import com.elleza.android.module.settings.service.model.UpdateInfo;

public interface UpdateDetector {
	public UpdateInfo detectUpdate(int versionCode);
}
