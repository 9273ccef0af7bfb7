/*
 * Ties one course ware to the downloader of the adapter's owner; each getProgress call asks the
 * downloader again, so the value follows the download as it goes.
 */
package com.elleza.android.module.courseware;

import com.elleza.android.module.courseware.service.model.CourseWare;

/**
 * 列表行的下载进度：课件的下载百分比
 */
final class ProgressProvider2 implements ProgressProvider {

	final WareListAdapter adapter;
	private final CourseWare ware;

	ProgressProvider2(WareListAdapter adapter, CourseWare ware) {
		this.adapter = adapter;
		this.ware = ware;
	}

	public int getProgress() {
		return adapter.owner.downloader.getProgressPercent(ware);
	}
}
