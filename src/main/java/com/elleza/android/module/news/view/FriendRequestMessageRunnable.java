/*
 * Passes its message to NewsFriendRequestMainActivity_.callSuperShowToast when run, so a toast can
 * be posted to the UI thread from another thread. A RuntimeException thrown there is logged with
 * the activity's tag rather than propagated.
 */
package com.elleza.android.module.news.view;

import android.util.Log;

/** 
 * @Description: 在界面线程中显示提示
 */
final class FriendRequestMessageRunnable implements Runnable {
    final NewsFriendRequestMainActivity_ activity;

    private final String message;

    FriendRequestMessageRunnable(NewsFriendRequestMainActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            NewsFriendRequestMainActivity_.callSuperShowToast(this.activity, this.message);
        } catch (RuntimeException e) {
            Log.e("NewsFriendRequestMainActivity_", "A runtime exception was thrown while executing code in a runnable", e);
        }
    }
}
