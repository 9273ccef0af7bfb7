/*
 * A background loop that polls each bound provider and posts its value to the tracker's handler,
 * pausing 100 ms after each bar. It stops and sets stopped once the tracker has no bindings, and
 * ProgressTracker.bindBar then starts a new task on the next bind. Any exception also ends the
 * loop with stopped set.
 */
package com.elleza.android.module.courseware;

import android.widget.ProgressBar;

import java.util.Map;

/**
 * 进度更新任务
 */
final class ProgressUpdateTask implements Runnable {

	final ProgressTracker tracker;
    /**
     * 是否终止
     */
    volatile boolean stopped;

    ProgressUpdateTask(ProgressTracker tracker) {
        this.tracker = tracker;
        this.stopped = false;
    }

    @Override
    public final void run() {
        try {
            while (!stopped) {
                // 内循环，更新所有进度百分比
                if (tracker.bindings.isEmpty()) {
                    stopped = true;
                    return;
                }
                // The ConcurrentHashMap view can be iterated while bars are bound or removed. Such
                // changes may or may not be seen in the current pass.
                for (Map.Entry<ProgressBar, ProgressProvider> kv : tracker.bindings.entrySet()) {
                    if (stopped) {
                        return;
                    }
                    ProgressBar k = kv.getKey();
                    ProgressProvider v = kv.getValue();
                    int progress = v.getProgress();
                    // 回到主线程更新进度到UI
                    tracker.handler.post(new ProgressUiUpdate(this, k, progress));
                    try {
                        // The pause is per bar. With three bars, for example, each one is
                        // refreshed roughly every 300 ms.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (Exception e) {
            stopped = true;
        }
    }
}
