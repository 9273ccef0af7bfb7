/*
 * Runs a single background thread that works through stored DownloadInfo records whose
 * downloadStatus is 1, one record at a time. For each record, run() builds one DownloadTask per
 * URL. prepareTask() asks the server for the content length and checks the local file for a resume
 * offset, and the summed offsets and lengths are written into the record. Each task's remaining
 * bytes are then fetched with a Range request and written at that offset. Listeners, keyed by
 * record type, are told of progress, finish or failure. The static running flag ties
 * startDownloader(), pause() and run() together.
 */
package com.elleza.android.app.download;

import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Downloader extends Thread {
	
	/**
	 * Shared across threads. startDownloader() and run() set it true, and run() sets it false on
	 * exit.
	 */
	private static volatile boolean	running	= false;
	/**
	 * Record that run() is working on; getCurrentTask() reads it, and it is cleared after that
	 * record's tasks have been worked through.
	 */
	private static DownloadInfo		currentInfo;
	private static Downloader		instance;
	/**
	 * Holds one listener per record type; registering again for a type replaces the earlier
	 * listener.
	 */
	private static SparseArray<DownloadListener> listeners = new SparseArray<DownloadListener>();

	private Downloader() {
		setName("Downloader");
	}

	/**
	 * Opens a GET stream for bytes startPosition through endPosition, or returns null if
	 * connecting fails or the skip below stalls. Example: resuming at 300 of a 1000-byte file
	 * sends Range bytes=300-1000.
	 */
	private static InputStream openStream(String path, int startPosition,
			int endPosition) {
		InputStream is = null;
		try {
			URL url = new URL(path);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Referer", url.toString());
			String resName = "bytes=" + startPosition + "-" + endPosition;
			connection.setRequestProperty("Range", resName);
			connection.setRequestProperty("Connection", "Keep-Alive");
			is = connection.getInputStream();
			// A server that ignores Range sends the whole file: the bytes already on disk are skipped.
			if (startPosition > 0
					&& connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				long left = startPosition;
				while (left > 0) {
					long n = is.skip(left);
					// A skip() that returns 0 makes no progress, so the stream is closed instead
					// of looping forever.
					if (n <= 0) {
						is.close();
						return null;
					}
					left -= n;
				}
			}
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * Picks the saved name in this order: the URL's last segment, then a Content-Disposition
	 * filename, then a random UUID with .tmp. A URL ending in '/' leaves the segment empty and
	 * triggers the header scan.
	 */
	private static String resolveFileName(String path, HttpURLConnection conn) {

		String filename = lastSegment(path.substring(path.lastIndexOf('/') + 1));

		if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称
			// Headers are walked by index until getHeaderField returns null; index 0 is the status
			// line, which has no key.
			for (int i = 0;; i++) {
				String mine = conn.getHeaderField(i);
				if (mine == null)
					break;
				// 状态行没有头名称
				String key = conn.getHeaderFieldKey(i);
				if (key != null && "content-disposition".equals(key
						.toLowerCase(Locale.getDefault()))) {
					// The header value is lowercased before matching, so the captured name is
					// lowercase and holds everything after filename=.
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(
							mine.toLowerCase(Locale.getDefault()));
					if (m.find()) {
						String name = lastSegment(m.group(1));
						if (name != null)
							return name;
					}
				}
			}
			filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
		}
		return filename;
	}

	/**
	 * Strips any directory part split by '/' or '\\' and rejects blank, "." and ".."; e.g.
	 * a/b\c.txt gives c.txt and x/.. gives null. The segment is returned untrimmed.
	 */
	private static String lastSegment(String name) {
		if (name == null)
			return null;
		String n = name.substring(Math.max(name.lastIndexOf('/'),
				name.lastIndexOf('\\')) + 1);
		String t = n.trim();
		if (t.length() == 0 || ".".equals(t) || "..".equals(t))
			return null;
		return n;
	}

	/**
	 * Synchronized so two callers can't both see running as false; setting it before start() stops
	 * a second call from creating another thread.
	 */
	public static synchronized void startDownloader() {

		if (!running) {
			running = true;
			instance = new Downloader();
			instance.start();
		}
	}

	
	public static void registerListener(int type, DownloadListener l){
		listeners.append(type, l);
	}
	
	/**
	 * Called after every 1024-byte chunk and after each task. It delivers onProgress with the object
	 * id.
	 */
	private static void notifyProgress(DownloadInfo info) {
		int type = info.getType();
		DownloadListener l = listeners.get(type);
		if(l != null) l.onProgress(info.getObjId());
	}

	/**
	 * Leaves task.range null on any early return or exception, and run() then skips the task and
	 * adds nothing to the totals. With refreshFile the existing file is deleted and the offset is
	 * 0; otherwise the file's length becomes the offset.
	 */
	private static void prepareTask(DownloadTask task, boolean refreshFile) {
		try {
			String pt = task.url;
			if (pt == null || pt.trim().length() == 0)
				return;
			String dr = task.dir;
			if (dr == null || dr.trim().length() == 0)
				return;

			URL url = new URL(pt);
			File dir = new File(dr);
			if (!dir.exists())
				dir.mkdirs();

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Referer", pt);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.connect();
			// Only a plain 200 is accepted, because the content length read next must be the full
			// file size.
			if (conn.getResponseCode() != 200) {
				Log.e("下载", "网络异常：" + pt);
				return;
			}
			int as = conn.getContentLength();
			if (as <= 0) {
				Log.e("下载", "文件长度非法(" + as + "):" + pt);
				return;
			}
			// --文件对象准备：名称/大小/路径/已下载
			// 文件名称处理
			String fileName = task.fileName;
			if (fileName == null || fileName.trim().length() == 0) {
				// A name taken from the record wins; a resolved name is written back so the task
				// keeps it.
				fileName = task.fileName = resolveFileName(pt, conn);
			}
			File file = new File(dir, fileName);
			task.file = file;

			// --文件处理
			int ds = 0;
			if (file.exists() && file.isFile()) {
				if (refreshFile) {
					file.delete();
					ds = 0;
				} else {
					ds = (int) file.length();
				}
			}

			// Example: 300 bytes on disk and a 1000-byte response give range {300, 1000}.
			task.range = new int[] { ds, as };
		} catch (Exception e) {
			Log.e("下载", String.valueOf(e));
		}
	}

	/**
	 * Returns null before the thread starts or after it stops, even if currentInfo still holds a
	 * record.
	 */
	public static DownloadInfo getCurrentTask() {
		return (instance != null && running) ? currentInfo : null;
	}

	/**
	 * Saves status 3, then calls the listener's onFinished.
	 */
	private static void markFinished(DownloadInfo info) {
		info.setDownloadStatus(3);
		DownloadInfoDao.save(info);
		int type = info.getType();
		DownloadListener l = listeners.get(type);
		if(l != null) l.onFinished(info.getObjId());
	}

	/**
	 * Calls updateWhere on downloadStatus with 1 and 2, then clears running; the worker notices
	 * this after its current 1024-byte chunk.
	 */
	public static void pause() {
		DownloadInfoDao.getDao().updateWhere("downloadStatus", 1, 2);
		if (running) {
			running = false;
		}
	}

	@Override
	public final void run() {

		running = true;
		// Each pass takes the first record with status 1. The loop ends when none is left, when
		// running is cleared, or on interrupt. A record that neither finishes nor fails keeps
		// status 1, so findFirstBy can return it again on the next pass.
		BLOCK: while (true) {
			DownloadInfo info = (DownloadInfo) DownloadInfoDao
					.getDao()
					.findFirstBy("downloadStatus", 1);
			if (info == null) {
				break BLOCK;
			}
			currentInfo = info;
			if (info.getDownloadStatus() == 1) {
				// A stored download size of -1 asks for a fresh start, so prepareTask deletes any
				// existing files.
				boolean f = info.getDownloadSize() == -1;
				int ds = 0, as = 0;
				String dir = info.getDir();
				DownloadTask[] tasks = null;
				if (!info.isMult()) {
					tasks = new DownloadTask[1];
					String path = info.getUrl();
					DownloadTask task = new DownloadTask(this, path, dir);
					String filename = info.getFilename();
					if (filename != null && filename.trim().length() > 0) {
						task.fileName = filename;
					}
					prepareTask(task, f);
					int[] pt = task.range;
					if (pt != null && pt.length == 2) {
						ds = pt[0];
						as = pt[1];
					}
					tasks[0] = task;
				} else {
					String[] paths = info.getUrls();
					String[] tfn = info.getFilenames();
					if (paths != null && paths.length >= 0) {
						tasks = new DownloadTask[paths.length];
						for (int i = 0; i < paths.length; i++) {
							String path = paths[i];
							tasks[i] = new DownloadTask(this, path, dir);
							if (tfn != null && i < tfn.length) {
								String filename = tfn[i];
								if (filename != null
										&& filename.trim().length() > 0) {
									tasks[i].fileName = filename;
								}
							}
							prepareTask(tasks[i], f);
							int[] pt = tasks[i].range;
							if (pt != null && pt.length == 2) {
								// Offsets and lengths add up across URLs; e.g. files of 1000 and
								// 500 bytes with 300 and 0 on disk give ds 300 and as 1500.
								ds = ds + pt[0];
								as = as + pt[1];
							}
						}
					}
				}
				info.setTotalSize(as);
				info.setDownloadSize(ds);
				// 准备完毕：文件名/总大小/已下载
				if (as <= 0 || tasks == null || tasks.length == 0) {
					// Nothing to fetch: status 5 is saved and the listener's onFailed is called.
					info.setDownloadStatus(5);
					DownloadInfoDao.save(info);
					int type = info.getType();
					DownloadListener l = listeners.get(type);
					if(l != null) l.onFailed(info.getObjId());
				} else {

					// If the files on disk are already complete, the record finishes without any
					// stream being opened.
					if (ds >= as) {
						markFinished(info);
					} else {
						if (running) {
							int i = 0;
							// A task is skipped if it lacks a URL, a valid range, a positive
							// remaining length or a file.
							TASK: for (int n = tasks.length; i < n; i++) {
								DownloadTask task = tasks[i];
								// --文件对象准备：名称/大小/路径/已下载
								String pt = task.url;
								if (pt == null || pt.trim().length() == 0)
									continue TASK;
								int[] p = task.range;
								if (p == null || p.length != 2)
									continue TASK;
								int sp = p[0];
								if (sp < 0)
									continue TASK;
								int ep = p[1];
								if (ep <= sp) {
									continue TASK;
								}

								File file = task.file;
								if (file == null) {
									continue TASK;
								}
								// 准备完毕：文件对象/起止位置

								InputStream is = null;
								// This is checked for each task because an earlier task may
								// already have brought the record up to its total.
								if (info.getTotalSize() > 0
										&& info.getDownloadSize() >= info
												.getTotalSize()) {
									markFinished(info);
									break TASK;
								}
								// 下载处理 网络异常：continue TASK
								is = openStream(pt, sp, ep);
								if (is == null)
									continue TASK;

								// Writing resumes at the task's own offset in its own file, while
								// ds counts bytes across the whole record.
								int currentSize = sp;
								try {
									byte[] buf = new byte[1024];
									// Mode "rwd" makes each write reach storage synchronously, so
									// the file length later used as the resume offset matches what
									// was written.
									RandomAccessFile out = new RandomAccessFile(
											file, "rwd");
									out.seek(currentSize);
									DOWNLOAD: while (true) {
										int len = is.read(buf, 0, 1024);
										if (len == -1)
											break DOWNLOAD;
										out.write(buf, 0, len);
										ds = ds + len;
										info.setDownloadSize(ds);
										notifyProgress(info);
										// pause() cleared running; the in-memory status moves from
										// 1 to 2 so that the save below stores the same status
										// pause() wrote.
										if (!running) {
											if (info.getDownloadStatus() == 1) {
												info.setDownloadStatus(2);
											}

											break DOWNLOAD;
										}

										// Inside this loop the status changes only just before a
										// break, so only a change made elsewhere, e.g. on the
										// object returned by getCurrentTask(), can trip this
										// check.
										if (info.getDownloadStatus() != 1) {
											break DOWNLOAD;
										}
									}
									out.close();
									is.close();
								} catch (Exception e) {
								}
								// 刷新进度并保存
								info.setDownloadSize(ds);
								// After each task the record is either finished or saved with its
								// new size, so a later pass can resume from the files on disk.
								if (ds >= as) {
									markFinished(info);
								} else {
									DownloadInfoDao.save(info);
									notifyProgress(info);
								}
								if (!running) {
									break TASK;
								}
								// The short sleep gives interrupt() a point where it can end the
								// worker between tasks.
								try {
									sleep(1);
								} catch (InterruptedException e) {
									break TASK;
								}
							}

							currentInfo = null;

						}

					}
				}
			}
			if (!running) {
				break BLOCK;
			}
			try {
				sleep(1);
			} catch (InterruptedException e) {
				break BLOCK;
			}

		}
		// Cleared on exit so that a later startDownloader() call creates a new thread.
		running = false;
	}

}
