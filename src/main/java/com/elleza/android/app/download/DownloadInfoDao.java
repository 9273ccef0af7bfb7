/*
 * Package-level access to the download table through one lazily created DaoHelper, with save
 * delegating to its saveOrUpdate.
 */
package com.elleza.android.app.download;

import com.elleza.android.app.DaoHelper;
import com.elleza.android.app.DatabaseHelper;

final class DownloadInfoDao {

	private static DaoHelper<DownloadInfo, Integer> dao;
	
	static DaoHelper<DownloadInfo, Integer> getDao() {
		if (dao == null) {
			dao = DatabaseHelper.getInstance().createDao(DownloadInfo.class);
		}
		return dao;
	}
	
	public static void save(DownloadInfo downloedInfo) {
		getDao().saveOrUpdate(downloedInfo);
	}
	
}
