/*
 * Resolves file locations for the app without creating anything. The two static methods name
 * temp.jpg and p_temp.jpg inside a "temp" directory taken from StorageUtils, and fall back to
 * <external storage>/temp when that lookup returns null. getFile builds a two-level directory from
 * two ints, using the context stored at construction.
 */
package com.elleza.android.app;

import android.content.Context;
import android.os.Environment;

import com.elleza.android.util.StorageUtils;

import java.io.File;

public final class AppFileManager {
	public Context context;

	public AppFileManager(Context paramContext) {
		this.context = paramContext;
	}

	public static File getTempFile(Context paramContext) {
		File namedDir = StorageUtils.getNamedDir(paramContext, "temp");
		if (namedDir == null) {
			String path = Environment.getExternalStorageDirectory().getPath();
			namedDir = new File(new StringBuilder(String.valueOf(path)).append(
					"/temp").toString());
		}
		// new File only names the path; neither the file nor, in the fallback case, its directory
		// is created here.
		File file = new File(namedDir, "temp.jpg");
		return file;
	}

	public static File getPreviewTempFile(Context paramContext) {
		File namedDir = StorageUtils.getNamedDir(paramContext, "temp");
		if (namedDir == null) {
			String path = Environment.getExternalStorageDirectory().getPath();
			namedDir = new File(new StringBuilder(String.valueOf(path)).append(
					"/temp").toString());
		}
		File file = new File(namedDir, "p_temp.jpg");
		return file;
	}

	/**
	 * For (3, 7) the storage subdirectory is named "3/7", and the fallback becomes <external
	 * storage>/3/7; the result is a directory path, not a file.
	 */
	public final File getFile(int paramInt1, int paramInt2) {
		File namedStorageDir = StorageUtils.getNamedStorageDir(this.context,
				new StringBuilder(String.valueOf(paramInt1)).append("/")
						.append(paramInt2).toString());
		if (namedStorageDir == null) {
			String path = Environment.getExternalStorageDirectory().getPath();
			namedStorageDir = new File(new StringBuilder(String
					.valueOf(path)).append("/").append(paramInt1).append("/")
					.append(paramInt2).toString());
		}
		return namedStorageDir;
	}
}
