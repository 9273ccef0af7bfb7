/*
 * Extracts each entry of a zip file under a target directory and returns a status code instead of
 * throwing. extractZip walks the entries in order and stops on any entry whose canonical path
 * falls outside the target. It asks the subclass's checkEntrySize about each file entry and
 * consults policy when a file already exists. The overwriteAll, skipAll and cancelled flags stay
 * set across calls on the same instance, and cancelled can be set from outside to stop at the next
 * chunk or entry.
 */
package com.elleza.android.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 提取压缩包中文件到文件系统
 */
public abstract class ZipExtractor {

	private boolean overwriteAll = false;
	private boolean skipAll = false;
	public boolean cancelled = false;

	private byte[] buffer = new byte[4096];

	/**
	 * 打开压缩包中的某一项，返回它的输入流。
	 * 
	 * @param zip
	 * @param entry
	 * @return
	 */
	private static InputStream openEntryStream(ZipFile zip, ZipEntry entry) {
		InputStream stream;
		stream = null;
		if (entry != null)
			try {
				stream = zip.getInputStream(entry);
			} catch (IOException e) {

			}
		return stream;
	}

	/**
	 * 关闭压缩包。
	 * 
	 * @param zip
	 */
	private static void closeZip(ZipFile zip) {
		if (zip != null)
			try {
				zip.close();
			} catch (IOException e) {

			}
	}

	/**
	 * 关闭一些资源。
	 * 
	 * @param closes
	 */
	private static void closeQuietly(Closeable... closes) {
		for (Closeable close : closes) {
			if (close == null)
				continue;
			try {
				close.close();
			} catch (IOException e) {

			}
		}
	}

	/**
	 * 判断路径是否位于目录之内。
	 * 
	 * @param dirPath
	 * @param fullPath
	 * @return
	 */
	private static boolean isWithinDir(String dirPath, String fullPath) {
		// Canonical paths resolve .. segments and links. With dir /out/, /out/a/b passes,
		// /out/../x resolves to /x and fails, and a target equal to the directory itself also
		// passes. A resolution error counts as outside.
		try {
			String dir = new File(dirPath).getCanonicalPath();
			String target = new File(fullPath).getCanonicalPath();
			if (!dir.endsWith(File.separator))
				dir = dir + File.separator;
			return target.startsWith(dir)
					|| (target + File.separator).equals(dir);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * An existing file is deleted first; if deletion fails, nothing is written and false is
	 * returned.
	 */
	private boolean resolveExisting(InputStream stream, File file) {
		if (file.exists())
			if (!file.delete())
				return false;

		return writeStream(stream, file);
	}

	/**
	 * 将输入流写入文件。
	 * 
	 * @param stream
	 * @param file
	 * @return
	 */
	private boolean writeStream(InputStream stream, File file) {
		FileOutputStream fos = null;
		boolean result;
		try {
			fos = new FileOutputStream(file, false);
			int count;
			do {
				count = stream.read(buffer);
				if (count == -1)
					break;
				// A cancel stops copying mid-file and still returns true; extractZip notices
				// cancelled before the next entry and returns 4.
				if (cancelled)
					break;
				fos.write(buffer, 0, count);
			} while (true);
			result = true;
		} catch (FileNotFoundException e) {
			result = false;
		} catch (IOException e) {
			result = false;
		}
		closeQuietly(stream, fos);
		return result;
	}

	/**
	 * 将压缩包中文件提取到文件系统。
	 * 
	 * @param file
	 *            压缩包文件。
	 * @param toPath
	 *            提取到目录。
	 * @return 状态码：5 成功，4 已取消，6 压缩包格式错误，7 文件错误，8 压缩包为空，9 条目大小未通过检查。
	 */
	public final int extractZip(File file, String toPath) {
		// 对目录和文件名做简单验证
		if (file == null || !file.exists() || toPath == null || toPath.length() == 0)
			return 7;

		// 打开压缩包
		ZipFile zip;
		try {
			zip = new ZipFile(file);
		} catch (ZipException e) {
			return 6;
		} catch (IOException e) {
			return 7;
		}

		// 遍历压缩包中每一项
		Enumeration<?> entries = zip.entries();
		if (entries == null || !entries.hasMoreElements()) {
			closeZip(zip);
			return 8;
		}

		if (!toPath.endsWith(File.separator))
			toPath = (new StringBuilder(String.valueOf(toPath))).append(
					File.separator).toString();

		// cancelled is checked before each entry, so a cancel chosen for the previous entry is
		// seen here.
		do {
			if (!entries.hasMoreElements())
				break;

			if (cancelled) {
				closeZip(zip);
				return 4;
			}
			ZipEntry e = (ZipEntry) entries.nextElement();
			String unzipFullPath = (new StringBuilder(String.valueOf(toPath)))
					.append(e.getName()).toString();
			if (!isWithinDir(toPath, unzipFullPath)) {
				closeZip(zip);
				return 7;
			}
			if (!e.isDirectory()) {
				// 如果是文件项
				if (!checkEntrySize(e.getSize())) {
					closeZip(zip);
					return 9;
				}

				boolean result = true;
				// 打开这一项的输入流
				InputStream stream = openEntryStream(zip, e);
				if (stream == null) {
					closeZip(zip);
					return 7;
				}

				File outFile = new File(unzipFullPath);
				File outDir = outFile.getParentFile();
				// 确保文件所在目录存在
				if (outDir.exists() || outDir.mkdirs()) {
					// Runs once and uses break to leave early. A new file is written. With
					// skipAll, an existing file is left alone, and with overwriteAll or no policy
					// it is replaced. Otherwise getChoice decides: 0 and 1 skip, 2 and 3
					// overwrite, 4 cancels, and any other value overwrites.
					do {
						if (!outFile.exists()) {
							result = writeStream(stream, outFile);
							break;
						}
						if (skipAll)
							break;
						if (overwriteAll || policy == null) {
							result = resolveExisting(stream, outFile);
							break;
						}
						switch (policy.getChoice()) {
						case 0:
							// 跳过
							break;
						case 1:
							// 全部跳过
							skipAll = true;
							// Setting one all-flag clears the other, so later entries follow only
							// the latest all-choice.
							if (skipAll)
								overwriteAll = false;
							break;
						case 2:
							// 覆盖
							result = resolveExisting(stream, outFile);
							break;
						case 3:
							// 全部覆盖
							overwriteAll = true;
							if (overwriteAll)
								skipAll = false;
							result = resolveExisting(stream, outFile);
							break;
						case 4:
							// 取消
							cancelled = true;
							break;
						default:
							result = resolveExisting(stream, outFile);
						}
					} while (false);
				} else {
					// 文件目录无法创建
					result = false;
				}

				// A failed write or directory creation closes the zip and returns 7; a skipped
				// file keeps result true and moves on.
				if (!result) {
					closeZip(zip);
					closeQuietly(stream);
					return 7;
				} else {
					closeQuietly(stream);
					continue;
				}
			} else {
				// 如果是目录项
				File dir = new File(unzipFullPath);
				if (dir.exists() || dir.mkdirs())
					continue;

				closeZip(zip);
				return 7;
			}
		} while (true);

		closeZip(zip);
		return 5;
	}

	/**
	 * Called with ZipEntry.getSize for each file entry before it is opened, where -1 means the
	 * size is unknown; returning false stops extraction with code 9.
	 */
	public abstract boolean checkEntrySize(long size);

	/**
	 * 用户选择接口，{@link ZipExtractor#policy}为用户选择策略。
	 */
	public OverwriteChoice policy;
}
