/*
 * Records the coordinates of each touch in the chat screen's static touchX and touchY. It returns
 * false, so the list's own click and long-click handling still runs.
 */
package com.elleza.android.module.privateletter.view;

import android.view.MotionEvent;
import android.view.View;

final class DetailedListTouchListener implements View.OnTouchListener {
	final ChatAdapter adapter;

	DetailedListTouchListener(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		PrivateLetterDetailedListActivity.touchX = event.getX();
		PrivateLetterDetailedListActivity.touchY = event.getY();
		return false;
	}
}
