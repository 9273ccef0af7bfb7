/*
 * Runnable showing the same short fixed toast with the held activity as context, so callers can
 * post it to the UI thread.
 */
package com.elleza.android.module.navigation;

import android.app.Activity;
import android.widget.Toast;

public final class NoExerciseRecordToast implements Runnable {
    private final Activity activity;

    public NoExerciseRecordToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "习题没纪录,网络也不可用！", Toast.LENGTH_SHORT).show();
    }
}
