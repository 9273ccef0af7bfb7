/*
 * Turns the FrameLocal rows stored for the activity's courseId and wareId into the ordered page
 * list used by the pager, the page menu and titles. Rows are loaded in the constructor, so the
 * activity's ids must be set before it is created.
 */
package com.elleza.android.module.courseware;

import com.elleza.android.R;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.FrameLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页辅助类
 * 
 */
final class FramePlaylist {
	List<FrameEntry> frames;
	final CoursewarePlayActivity activity;

	FramePlaylist(CoursewarePlayActivity activity) {
		this.activity = activity;
		frames = new ArrayList<FrameEntry>();
		loadFrames();
	}

	private void loadFrames() {
		List<FrameLocal> localFrames = OrmWareStore.create().listFrames(activity.courseId,
				activity.wareId);
		if (localFrames != null) {
			int count = localFrames.size();
			for (int i = 0; i < count; i++) {
				FrameLocal lf = localFrames.get(i);
				FrameEntry entry = new FrameEntry();

				boolean valid = false;
				String type = lf.type;
				// Type strings map to codes: exactly "JPG" gives 0, containing "MP3" gives 1,
				// containing "MP4" gives 2, exactly "ZIP" gives 3; rows with a null, empty or
				// other type are skipped.
				if (type != null && type.length() != 0) {
					if ( "JPG".equals(type) ) {
						valid = true;
						entry.dataPath = lf.dataPath;
						// An image page is its own background.
						entry.bgPath = entry.dataPath;
						entry.iconPath = lf.iconPath;
						entry.defaultBg = R.drawable.bg_courseware_play_img;
						entry.defaultIcon = R.drawable.bg_courseware_play_img;
						entry.type = 0;
					} else if (type.contains("MP3")) {
						valid = true;
						entry.dataPath = lf.dataPath;
						entry.bgPath = lf.bgPath;
						entry.iconPath = lf.iconPath;
						entry.defaultBg = R.drawable.bg_courseware_play_audio;
						entry.defaultIcon = R.drawable.bg_courseware_play_audio;
						entry.type = 1;
					} else if (type.contains("MP4")) {
						valid = true;
						entry.dataPath = lf.dataPath;
						entry.bgPath = lf.bgPath;
						entry.iconPath = lf.iconPath;
						entry.defaultBg = R.drawable.bg_courseware_play_video;
						entry.defaultIcon = R.drawable.bg_courseware_play_video;
						entry.type = 2;
					}else if ("ZIP".equals(type)) {
						valid = true;
						entry.type = 3;
						entry.dataPath = lf.dataPath;
					} 
				}

				if (valid) {
					// 压缩包不作为分页，只记录其文件
					if(entry.type != 3){
						this.frames.add(entry);
					} else {
						activity.packedFile = new File(entry.dataPath);
						if(!activity.packedFile.exists()){
							activity.packedFile = null;
						}
					}
				}
			}
		}
	}

	final int getFrameCount() {
		return frames.size();
	}

	final FrameEntry getFrame(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to getFrameCount()-1.
		return frames.get(position);
	}
}
