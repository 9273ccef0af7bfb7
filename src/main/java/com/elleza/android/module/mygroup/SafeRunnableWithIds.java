package com.elleza.android.module.mygroup;

import android.util.Log;

/**
 * Calls superUpdateTips with a RuntimeException guard. The exception is logged and dropped, so it never
 * reaches the thread that runs this.
 */
final class SafeRunnableWithIds implements Runnable {

    final NewMyGroupMainActivity_ activity;
    private final int ids[];

    SafeRunnableWithIds(NewMyGroupMainActivity_ activity, int ids[]) {
        super();
        this.activity = activity;
        this.ids = ids;
    }

    public final void run() {
        try {
            activity.superUpdateTips(ids);
            return;
        } catch (RuntimeException e) {
            Log.e("NewMyGroupMainActivity_",
                    "A runtime exception was thrown while executing code in a runnable", e);
        }
        return;
    }
}
