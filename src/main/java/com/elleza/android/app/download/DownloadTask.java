/*
 * Holds one URL's download state; Downloader.prepareTask fills fileName, file and range as {bytes
 * already on disk, content length}.
 */
package com.elleza.android.app.download;

import java.io.File;

final class DownloadTask {

	String	url;
	String	dir;
	String	fileName;
	File	file;

	int[]	range;
	final Downloader owner;
	
	DownloadTask(Downloader downloader, String url, String dir) {
		this.owner = downloader;
		this.url = url;
		this.dir = dir;
	}

}
