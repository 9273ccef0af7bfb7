/*
 * Wraps one call on a NewMyGroupMainActivity_ as a Runnable so any executor can run it; throwables
 * other than RuntimeException, such as Errors, still propagate.
 */
package com.elleza.android.module.mygroup;

import android.util.Log;

/**
 * Calls superLoadCourse and logs any RuntimeException instead of rethrowing it.
 */
final class SafeLoadRunnable implements Runnable {

    final NewMyGroupMainActivity_ activity;

    SafeLoadRunnable(NewMyGroupMainActivity_ activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            activity.superLoadCourse();
            return;
        } catch (RuntimeException e) {
            Log.e("NewMyGroupMainActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
        return;
    }
}
