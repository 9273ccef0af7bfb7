/*
 * Media completion listener that stops the activity's video once playback reaches the end.
 */
package com.elleza.android.module.courseware;

import android.media.MediaPlayer;

/**
 * 播放结束
 */
final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	final CoursewarePlayActivity activity;

	PlayCompletionListener(CoursewarePlayActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		activity.stopVideo();
	}
}
