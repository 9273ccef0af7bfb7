/*
 * Toggles playback on each click. While playing, it shows the play icon, pauses and stops progress
 * updates. Otherwise it shows the pause icon, starts and resumes progress updates.
 */
package com.elleza.android.module.courseware;

import android.view.View;

import com.elleza.android.R;

final class PlayPauseClickListener implements View.OnClickListener {

	final IMediaPlayController controller;

	PlayPauseClickListener(IMediaPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		// Clicks are ignored until a player exists.
		if (controller.player == null) {
			return;
		}
		if (controller.player.isPlaying()) {
			controller.playButton.setImageResource(R.drawable.btn_media_controller_play);
			controller.player.pause();
			controller.stopProgressUpdates();
		} else {
			controller.playButton.setImageResource(R.drawable.btn_media_controller_pause);
			controller.player.start();
			controller.startProgressUpdates();
		}
	}

}
