/*
 * Posted to the UI thread when the topic load returns nothing: shows an error toast, clears the
 * popup menu's loading state and closes the activity.
 */
package com.elleza.android.module.discuss.view;

import android.widget.Toast;

final class LoadErrorRunnable implements Runnable {
	final LoadTopicRunnable loader;

	LoadErrorRunnable(LoadTopicRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		Toast.makeText(this.loader.activity, "获取数据异常！", Toast.LENGTH_SHORT).show();
		this.loader.activity.popupMenu.toggleLoading(false);
		this.loader.activity.finish();
	}
}
