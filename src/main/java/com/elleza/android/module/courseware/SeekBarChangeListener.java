/*
 * Lets the user scrub playback with the seek bar. While the thumb is held, seeking is set and
 * pending progress messages are dropped. Release clears the flag and restarts the refresh cycle.
 */
package com.elleza.android.module.courseware;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	final IMediaPlayController controller;

	SeekBarChangeListener(IMediaPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && controller.player != null) {
			// Bar progress is treated as thousandths of the duration, and long math keeps the
			// product from overflowing. For example, 600000 ms at 250 gives 150000 ms.
			long total = ((long)controller.player.getDuration()) * progress / 1000;
			controller.player.seekTo((int)total);
			
			if (null != controller.currentTimeView) {
				controller.currentTimeView.setText(controller.formatTime((int)total));
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		if (controller.player != null) {
			controller.seeking = true;
			// Removing message 2 halts the PlayProgressHandler loop while the user drags.
			controller.progressHandler.removeMessages(2);
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (controller.player != null) {
			controller.seeking = false;
			controller.updateProgress();
			controller.progressHandler.sendEmptyMessage(2);
		}
	}
}
