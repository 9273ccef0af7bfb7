/*
 * Moves the player 15 seconds back on each click and refreshes the shown progress. Clicks are
 * ignored while there is no player.
 */
package com.elleza.android.module.courseware;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {

	final IMediaPlayController controller;

	RewindClickListener(IMediaPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		if (null == controller.player) {
			return;
		}
		int pos = controller.player.getCurrentPosition();
		pos -= 15000;
		controller.player.seekTo(pos);
		controller.updateProgress();
	}
}
