/*
 * Reports success to the calling activity and closes the page; setResult comes before finish so
 * the result goes back with it.
 */
package com.elleza.android.module.discuss.view;

import android.app.Activity;

/**
 * 话题删除后在界面线程返回 RESULT_OK 并关闭页面
 */
final class TopicDeletedRunnable implements Runnable {
	final DiscussHomeActivity activity;

	TopicDeletedRunnable(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
