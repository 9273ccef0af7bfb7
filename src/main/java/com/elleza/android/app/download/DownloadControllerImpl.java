/*
 * Per-type download task controller that stores DownloadInfo rows keyed by object id times 100
 * plus type and hands the actual transfers to Downloader. Lookups prefer Downloader's current task
 * when it matches, and fall back to the database otherwise. Status codes written here are 0 for
 * saved, 1 for queued, 2 for paused and 4 for failed.
 */
package com.elleza.android.app.download;

import com.elleza.android.app.eventbus.EventBusProvider;

/**
 * 下载任务管理类（增删改查）
 * <p/>
 * 
 * @see Downloader
 */
public final class DownloadControllerImpl implements DownloadController {

	/**
	 * Type code for every task this controller touches; DownloadInfo decodes it with id % 100, so
	 * only values 0 to 99 round-trip.
	 */
	private int type;

	private void saveTask(int id, String[] urls, String[] filenames,
			String title, String dir, int version) {
		// Reusing an existing row keeps its total and downloaded sizes. Only the fields below are
		// overwritten, and status goes back to 0 until start is called.
		DownloadInfo info = findInfo(id);
		if (info == null) {
			info = new DownloadInfo();
			info.setId(type, id);
		}
		info.setUrls(urls);
		info.setFilenames(filenames);
		info.setTitle(title);
		info.setDir(dir);
		info.setVersion(version);
		info.setDownloadStatus(0);
		DownloadInfoDao.save(info);
	}

	private DownloadControllerImpl(int type) {
		// Registers a fresh ConstructorGuard with the event bus, not this controller.
		EventBusProvider.register(new ConstructorGuard((byte) 0));
		this.type = type;
	}

	public static DownloadController create(int type) {
		return new DownloadControllerImpl(type);
	}

	private DownloadInfo findInfo(int id) {
		// The running task holds live progress, so it is read first; for example, type 3 and id 12
		// fall back to database key 1203 when that task is not current.
		DownloadInfo info = Downloader.getCurrentTask();
		if (info == null || info.getType() != type || info.getObjId() != id) {
			int downloadId = type + id * 100;
			info = DownloadInfoDao.getDao().findById(downloadId);
		}
		return info;
	}

	@Override
	public final void startDownloader() {
		Downloader.startDownloader();
	}

	@Override
	public final void start(int id) {
		DownloadInfo info = findInfo(id);
		if (info != null) {
			info.setDownloadStatus(1);
			DownloadInfoDao.save(info);
			Downloader.startDownloader();
		}
	}

	@Override
	public final void markFailed(int id, int version) {
		DownloadInfo info = findInfo(id);
		if (info != null) {
			// A downloaded size of -1 marks the failure alongside status 4.
			info.setDownloadSize(-1);
			info.setDownloadStatus(4);
			if (version > 0) {
				info.setVersion(version);
			}
			DownloadInfoDao.save(info);
		}
	}

	@Override
	public final void addDownload(int id, int version) {
		// Passing nulls clears the URL, filename, title and directory on an existing row, which
		// keeps only its id, version, sizes and status 0.
		saveTask(id, null, null, null, null, version);
	}

	@Override
	public final void remove(int id, int version) {
		DownloadInfoDao.getDao().deleteById((int) DownloadInfo.getId(type, id));
	}

	@Override
	public final void addTask(int id, String url, String filename,
			String title, String dir, int version) {
		saveTask(id, new String[] { url }, new String[] { filename }, title,
				dir, version);
	}

	@Override
	public final void addMultiTask(int id, String[] urls, String title,
			String dir, int version) {
		saveTask(id, urls, null, title, dir, version);
	}

	@Override
	public final void setListener(DownloadListener listener) {
		Downloader.registerListener(type, listener);
	}

	@Override
	public final void pause(int id) {
		DownloadInfo info = findInfo(id);
		if (info != null) {
			info.setDownloadStatus(2);
			DownloadInfoDao.save(info);
		}
	}

	@Override
	public final void resume(int id) {
		this.start(id);
	}

	@Override
	public final int getStatus(int id) {
		DownloadInfo info = findInfo(id);
		return info == null ? -1 : info.getDownloadStatus();
	}

	@Override
	public final int[] getProgress(int id) {
		DownloadInfo info = findInfo(id);
		// When there is no record, the result is {0, 0}.
		return info == null ? new int[2] : new int[] {
				info.getDownloadSize(),
				info.getTotalSize()
		};
	}

	@Override
	public final int getVersion(int id) {
		DownloadInfo info = findInfo(id);
		return info == null ? 0 : info.getVersion();
	}

	@Override
	public final DownloadInfo getInfo(int id) {
		return findInfo(id);
	}
}
