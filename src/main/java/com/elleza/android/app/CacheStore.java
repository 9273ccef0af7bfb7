/*
 * Static key-value cache over the CacheItem table that reuses one lazily created DAO for lookups,
 * writes and deletes.
 */
package com.elleza.android.app;

public final class CacheStore {
	
	private static DaoHelper<CacheItem, Long> dao;
	
	private static DaoHelper<CacheItem, Long> openDao() {
		if (dao == null) {
			dao = DatabaseHelper.getInstance().createDao(CacheItem.class);
		}
		return dao;
	}
	
	public static CacheItem find(long id) {
		return openDao().findById(id);
	}

	public static void save(long id, String content) {
		// Id 0 is skipped here and in remove, so nothing is written or deleted for it; find and
		// loadContent do not check it.
		if (id == 0) {
			return ;
		}
		DaoHelper<CacheItem, Long> cacheDao = openDao();
		CacheItem item = new CacheItem();
		item.setId(id);
		item.setContent(content);
		item.clearUpdateTime();
		cacheDao.saveOrUpdate(item);
	}
	
	public static String loadContent(long id) {
		CacheItem item = openDao().findById(id);
		return item == null ? null : item.getContent();
	}
	
	public static void remove(long id) {
		if (id == 0)
			return;
		
		openDao().deleteById(id);
	}
	
}
