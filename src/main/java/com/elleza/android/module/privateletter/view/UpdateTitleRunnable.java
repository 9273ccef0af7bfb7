/*
 * Ends a load on the UI thread. It sets the title to the partner's name, stops the pull-to-refresh
 * animation and hides the menu's loading indicator.
 */
package com.elleza.android.module.privateletter.view;

final class UpdateTitleRunnable implements Runnable {
	final LoadChatsThread loader;

	UpdateTitleRunnable(LoadChatsThread loader) {
		this.loader = loader;
	}
	
    @Override
    public void run() {
		loader.activity.titlebar.setTitleName(loader.activity.partnerUser.getName());
		loader.activity.listView.onRefreshComplete();
		loader.activity.menuHelper.toggleLoading(false);
    }
}
