/*
 * Copies the files and subdirectories under a directory into another directory by recursion. The
 * caller sets the public sourceDir and targetDir fields before calling copyDirectory. Each entry's
 * target path comes from its absolute path, with the sourceDir path replaced by the targetDir
 * path. Directories are created along the way and each file is copied through copyFile.
 */
package com.elleza.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复制目录及其子目录以及子文件。<br/>
 * options 复制选项
 */
public final class DirectoryCopier {

	public File sourceDir;
	public File targetDir;
	final CopyOptions options;

	/**
	 * @param options
	 *            {@link CopyOptions} 复制选项。
	 */
	public DirectoryCopier(CopyOptions options) {
		this.options = options;
	}

	/**
	 * Copies in 1024-byte chunks; a missing file or a read or write failure is printed and not
	 * rethrown, so the caller gets no signal.
	 */
	private static void copyFile(String inputPath, String outputPathAndName) {
		try {
			int byteread = 0;
			InputStream inStream = new FileInputStream(inputPath);
			OutputStream fs = new FileOutputStream(outputPathAndName);
			byte[] buffer = new byte[1024];
			while ((byteread = inStream.read(buffer)) != -1) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 递归复制目录下的文件和子目录，目标路径由 sourceDir 替换为 targetDir 得到。
	 */
	public final void copyDirectory(File sourceDir) {

		File[] files = sourceDir.listFiles();
		String targetPath;

		for (File file : files) {
			String sourcePath = file.getAbsolutePath();
			// For sourceDir /a/src and targetDir /b/dst, the entry /a/src/x/y.txt maps to
			// /b/dst/x/y.txt.
			targetPath = sourcePath.replace(
					this.sourceDir.getAbsolutePath(),
					targetDir.getAbsolutePath());

			if (file.isDirectory()) {
				File newTargeFile = new File(targetPath);
				newTargeFile.mkdirs();
				copyDirectory(file);
			} else {
				// The parent is cut at the last '/', so /b/dst/x/y.txt makes sure /b/dst/x exists
				// before the copy.
				String parentDirectory = targetPath.substring(0,
						targetPath.lastIndexOf("/"));
				File parentFile = new File(parentDirectory);
				parentFile.mkdirs();
				copyFile(sourcePath, targetPath);
			}
		}
	}
}
