/*
 * Carries a flag to NewsFriendRequestMainActivity_.callSuperSetEmptyVisible when run, so the call
 * can be posted to the UI thread. A RuntimeException from that call is logged under the activity's
 * tag instead of escaping the runnable.
 */
package com.elleza.android.module.news.view;

import android.util.Log;

/** 
 * @Description: 在界面线程中切换空视图
 */
final class FriendRequestFlagRunnable implements Runnable {
	final NewsFriendRequestMainActivity_ activity;

	private final boolean flag;

	FriendRequestFlagRunnable(final NewsFriendRequestMainActivity_ activity, final boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
	public void run() {
        try {
            NewsFriendRequestMainActivity_.callSuperSetEmptyVisible(this.activity, this.flag);
        } catch (RuntimeException e) {
            Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
