package com.elleza.android.module.courseware;

import android.view.View;

/**
 * 点击后切换到对应的帧
 */
final class PlayItemClickListener implements View.OnClickListener {

	final CoursewarePlayActivity activity;

	PlayItemClickListener(CoursewarePlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The play button is hidden even when the tag is not a FrameEntry.
		activity.hidePlayButton();
		Object tag = view.getTag();
		if (tag instanceof FrameEntry) {
			activity.playFrame((FrameEntry) tag);
		}
	}
}
