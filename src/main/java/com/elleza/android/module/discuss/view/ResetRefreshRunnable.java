/*
 * Clears the popup menu's loading state, then rebuilds the activity's views through initViews, in
 * that order.
 */
package com.elleza.android.module.discuss.view;

final class ResetRefreshRunnable implements Runnable {
	final DiscussHomeActivity activity;

	ResetRefreshRunnable(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.popupMenu.toggleLoading(false);
		this.activity.initViews();
	}
}
