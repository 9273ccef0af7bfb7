/*
 * Wraps one superLoadProgress call on a NewMyGroupMainActivity_; only RuntimeException is caught,
 * so Errors and other throwables still reach the running thread.
 */
package com.elleza.android.module.mygroup;

import android.util.Log;

/**
 * Calls superLoadProgress and logs any RuntimeException instead of rethrowing it.
 */
final class SafeRefreshRunnable implements Runnable {

    final NewMyGroupMainActivity_ activity;

    SafeRefreshRunnable(NewMyGroupMainActivity_ activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            activity.superLoadProgress();
            return;
        } catch (RuntimeException e) {
            Log.e("NewMyGroupMainActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
        return;
    }
}
