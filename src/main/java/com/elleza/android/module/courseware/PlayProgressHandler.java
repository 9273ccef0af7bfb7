/*
 * Drives the periodic progress refresh. Message 2 updates the progress and, while the player is
 * playing and no seek is under way, posts itself again.
 */
package com.elleza.android.module.courseware;

import android.os.Handler;
import android.os.Message;

final class PlayProgressHandler extends Handler {

	final IMediaPlayController controller;

	PlayProgressHandler(IMediaPlayController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (controller.player == null) {
			return;
		}
		switch (msg.what) {
		case 2: // update progress bar
			int pos = controller.updateProgress();
			if (!controller.seeking && controller.player.isPlaying()) {
				msg = obtainMessage(2);
				// The delay lines the next update up with the next whole second. For example, if
				// pos is 3400, the wait is 600.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
			}
			break;
		}
	}
}
