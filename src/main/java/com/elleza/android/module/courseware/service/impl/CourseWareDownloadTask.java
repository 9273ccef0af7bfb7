/*
 * Prepares one course ware for download. It fetches the ware's frame list from the service and
 * saves the frames as JSON, with the ware's version, to local storage. It then picks the media
 * URLs out of the frames and posts a StartDownloadTask to the downloader's handler. A null or
 * empty frame list ends the run early and reports an error through the callback.
 */
package com.elleza.android.module.courseware.service.impl;

import com.google.gson.Gson;
import com.elleza.android.module.courseware.service.CourseWareService;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.FrameInfo;
import com.elleza.android.module.courseware.service.model.WareLocalModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class CourseWareDownloadTask implements Runnable {

	final CourseWareDownloader manager;
	private final CourseWare ware;
	private final CourseWareCallback callback;

	public CourseWareDownloadTask(CourseWareDownloader manager,
			CourseWare ware, CourseWareCallback callback) {
		this.manager = manager;
		this.ware = ware;
		this.callback = callback;
	}

	public final void run() {

		// do/while(false) lets break skip the save and download steps when the frame list is
		// unusable.
		do {

			// 1. 取帧信息
			CourseWareService service = manager.service;
			List<FrameInfo> list = service.listFrames(ware.getId());

			if (list == null || list.isEmpty()) {
				if (this.callback != null) {
					callback.onError("课件" + ware.getTitle() + "的资源已不存在, 下载失败");
				}
				break;
			}

			// 2. 保存课件信息到本地
			ware.setFrameInfoList(list);
			WareLocalModel model = new WareLocalModel();
			model.setCourseId(ware.getCourseId());
			model.setWareId(ware.getId());
			Gson gson = new Gson();
			// FrameListToken supplies the generic List<FrameInfo> type so Gson serializes the
			// elements as FrameInfo.
			Type type = new FrameListToken(manager).getType();
			model.setFrameJson(gson.toJson(ware.getFrameInfoList(), type));
			model.setVersion(ware.getVersion());
			// The local record is written before any file is fetched, so it exists even if the
			// download later fails.
			OrmWareStore.create().saveWare(model);

			// 3. 课件下载

			List<String> urlList = new ArrayList<String>(list.size());

			for (FrameInfo info : list) {

				String rsType = info.getResourceType();

				if (rsType == null || rsType.length() <= 0) {
					continue;
				}

				// Example: frames typed MP3, ZIP and empty yield three URLs, namely the audio URL,
				// then the resource and video image URLs; the empty type is skipped.
				if (rsType.contains("MP3")) {
					urlList.add(info.getAudioUrl());
				} else if (rsType.contains("MP4") || "ZIP".equals(rsType)) {
					urlList.add(info.getResourceUrl());
					urlList.add(info.getVideoImgUrl());
				}

			}

			String[] urls = urlList.toArray(new String[urlList.size()]);
			manager.handler.post(new StartDownloadTask(manager, ware, urls));

		} while (false);// end do-while
	}

}
