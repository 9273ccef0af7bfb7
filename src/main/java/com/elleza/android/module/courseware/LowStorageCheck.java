/*
 * Lets zip extraction go on only when free space in the app's storage directory exceeds twice the
 * entry size, so a 100 MB entry needs over 200 MB free.
 */
package com.elleza.android.module.courseware;

import android.os.StatFs;

import com.elleza.android.util.StorageUtils;
import com.elleza.android.util.ZipExtractor;

import java.io.File;

/**
 * 解压课件时检查存储空间
 * 
 */
final class LowStorageCheck extends ZipExtractor {
	
	final CoursewareLoadThread owner;
	LowStorageCheck(CoursewareLoadThread loader) {
		super();
		owner = loader;
	}

	@Override
	public final boolean checkEntrySize(long entrySize) {
		// Stays -1 without an activity or directory, which fails every non-negative entry size.
		long storageSize = -1;
		CoursewarePlayActivity activity = owner.activity;
		if (activity != null) {
			File file = StorageUtils.getStorageDir(activity);
			if (file != null) {
				StatFs stat = new StatFs(file.getPath());
				storageSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();
			}
		}

		// 要求可用存储空间大于 2 * entrySize
		boolean ok = storageSize > entrySize * 2;
		return ok;
	}
}
