/*
 * Handles a tap on a page-strip row. It closes the dropdown, stops any playing video, and moves
 * the pager to the row position stored in the view's tag.
 */
package com.elleza.android.module.courseware;

import android.view.View;

final class PlayPageClickListener implements View.OnClickListener {

	final PlayPageAdapter adapter;

	PlayPageClickListener(PlayPageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.activity.loadingDialog.dismissDropdown();
		// The tag must be the Integer set by PlayPageAdapter, otherwise this cast fails.
		final int pos = (Integer)v.getTag();
		if (adapter.activity.playing) {
			adapter.activity.stopVideo();
		}
		if (pos != adapter.activity.pager.getCurrentItem()) {
			adapter.activity.pager.setCurrentItem(pos, true);
		}
	}
}
