/*
 * Posted to the downloader's handler by CourseWareDownloadTask. It resolves the local path for the
 * ware, registers a task under the ware id with the URLs, title, path and version, then starts it.
 */
package com.elleza.android.module.courseware.service.impl;

import com.elleza.android.app.StuApp;
import com.elleza.android.module.courseware.service.model.CourseWare;

final class StartDownloadTask implements Runnable {

	final CourseWareDownloader owner;
	private final CourseWare ware;
	private final String[] urls;

	StartDownloadTask(CourseWareDownloader owner, CourseWare ware,
			String[] urls) {
		this.owner = owner;
		this.ware = ware;
		this.urls = urls;
	}

	@Override
	public void run() {
		String path = StuApp.getFileManager()
				.getFile(ware.getCourseId(), ware.getId()).getPath();
		owner.downloader.addMultiTask(ware.getId(), urls, ware.getTitle(),
				path, ware.getVersion());
		owner.downloader.start(ware.getId());
	}

}
