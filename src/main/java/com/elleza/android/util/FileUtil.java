/*
 * deleteFile and deleteDirectory call each other. Plain files are deleted directly; a directory
 * has its children removed first, because File.delete fails on a non-empty directory.
 */
package com.elleza.android.util;

import java.io.File;

/**
 * 文件删除工具。
 */
public final class FileUtil {

	/**
	 * 删除文件; 若是目录则连同其下所有内容一起删除。null 或不存在时什么也不做。
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			deleteDirectory(file);
		} else {
			file.delete();
		}
	}

	/**
	 * 递归删除目录及其下所有文件和子目录。
	 */
	public static void deleteDirectory(File dir) {
		if (dir == null || !dir.exists()) {
			return;
		}
		File[] children = dir.listFiles();
		// listFiles returns null on an I/O error; the directory delete is then still tried.
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		dir.delete();
	}
}
