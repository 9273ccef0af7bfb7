/*
 * Holds the shared download state: the service, progress and callback maps keyed by id, a
 * single-thread executor, a Handler and a download controller whose events go to a
 * DownloadProgressListener. Download tasks read service and handler from it. The query methods ask
 * the controller for progress and status by ware id.
 */
package com.elleza.android.module.courseware.service.impl;

import android.os.Handler;

import com.elleza.android.app.download.DownloadController;
import com.elleza.android.app.download.DownloadControllerImpl;
import com.elleza.android.app.download.DownloadListener;
import com.elleza.android.module.courseware.service.CourseWareService;
import com.elleza.android.module.courseware.service.model.CourseWare;

import java.text.NumberFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CourseWareDownloader {
	CourseWareService service;
	public Map<Integer, int[]> progress;
	public Map<Integer, CourseWareCallback> callbacks;
	Handler handler;
	public DownloadController downloader;
	public ExecutorService executor;
	public DownloadListener downloadListener;

	public CourseWareDownloader() {
		this.progress = new ConcurrentHashMap<Integer, int[]>();
		this.callbacks = new ConcurrentHashMap<Integer, CourseWareCallback>();
		this.executor = Executors.newSingleThreadExecutor();
		this.service = CourseWareServiceImpl.getInstance();
		// Handler() binds to the Looper of the constructing thread, so this must be built on a
		// thread that has one; posted StartDownloadTasks run there.
		this.handler = new Handler();
		this.downloadListener = new DownloadProgressListener(this);
		this.downloader = DownloadControllerImpl.create(1);
		this.downloader.setListener(downloadListener);
	}

	/**
	 * 取课件下载进度
	 */
	public final int getProgressPercent(CourseWare courseWare) {
		int[] wareProgress = normalizeProgress(downloader.getProgress(courseWare
				.getId()));
		// Example: progress {30, 120} gives 25.0; {1, 3} gives 33.33, which is formatted with no
		// fraction digits to "33".
		float value = 100 * (float) wareProgress[0] / wareProgress[1];
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(0);
		String temp = format.format(value);
		int result = Integer.parseInt(temp);
		return result;
	}

	/**
	 * A null, wrongly sized, negative-done or non-positive-total array becomes {0, 100}, i.e. 0%,
	 * which keeps the division off zero; a valid array is returned as is.
	 */
	static int[] normalizeProgress(int[] progress) {
		if (progress == null || progress.length != 2 || progress[0] < 0
				|| progress[1] <= 0)
			progress = new int[] { 0, 100 };
		return progress;
	}

	/**
	 * 课件是否在下载中 (status 1)
	 */
	public final boolean isDownloadRunning(CourseWare courseWare) {
		return downloader.getStatus(courseWare.getId()) == 1;
	}

	/**
	 * 课件下载是否已暂停 (status 2)
	 */
	public final boolean isDownloadPaused(CourseWare courseWare) {
		return downloader.getStatus(courseWare.getId()) == 2;
	}

}
