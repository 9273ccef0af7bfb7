/*
 * Moves the controller's player 15 seconds ahead on each click, then refreshes the shown progress.
 * Clicks do nothing while no player exists.
 */
package com.elleza.android.module.courseware;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

	final IMediaPlayController controller;

	ForwardClickListener(IMediaPlayController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
		if (null == controller.player) {
			return;
		}
		int pos = controller.player.getCurrentPosition();
		pos += 15000; // milliseconds
		controller.player.seekTo(pos);
		controller.updateProgress();
		
	}
}
