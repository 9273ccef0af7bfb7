/*
 * Receives download controller events and relays them to the owning CourseWareDownloader's maps
 * and callbacks, keyed by the id each event carries.
 */
package com.elleza.android.module.courseware.service.impl;

import com.elleza.android.app.download.DownloadListener;

final class DownloadProgressListener implements DownloadListener {

	final CourseWareDownloader owner;

	DownloadProgressListener(CourseWareDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int threadId) {
		int[] progress = CourseWareDownloader.normalizeProgress(owner.downloader
				.getProgress(threadId));
		// Progress is normalized before it is stored, so the map holds only two-element arrays
		// with a positive total.
		owner.progress.put(threadId, progress);
		owner.callbacks.get(threadId);
	}

	@Override
	public void onFinished(int threadId) {
		CourseWareCallback callback = owner.callbacks.get(threadId);
		if (callback != null) {
			callback.onComplete();
		}
		// After completion the id's callback and progress entries are removed; onFailed leaves
		// them in place.
		owner.callbacks.remove(threadId);
		owner.progress.remove(threadId);
	}

	@Override
	public void onFailed(int threadId) {
		CourseWareCallback callback = owner.callbacks.get(threadId);
		if (callback != null) {
			callback.onError("下载失败");
		}
	}

}
