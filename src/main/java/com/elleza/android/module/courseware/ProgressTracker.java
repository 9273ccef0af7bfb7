package com.elleza.android.module.courseware;

import android.os.Handler;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载进度跟踪
 */
public final class ProgressTracker {

	private ProgressUpdateTask updateTask;
	private ExecutorService executor;
	/**
	 * Created on the constructing thread's looper, which is where the worker's posts run.
	 * Construct it on the main thread.
	 */
	Handler handler = new Handler();
	/**
	 * Concurrent map, because the worker iterates it while the main thread binds and unbinds.
	 */
	volatile Map<ProgressBar, ProgressProvider> bindings = new ConcurrentHashMap<ProgressBar, ProgressProvider>();
	
	public final void unbindBar(ProgressBar bar) {
		bindings.remove(bar);
	}
	
    /**
     * 绑定进度条和进度提供者
     * 
     * @param bar
     * @param provider
     */
    public final void bindBar(ProgressBar bar, final ProgressProvider provider) {
        if (bar == null) {
            return;
        }
        // A null provider acts as an unbind.
        if (provider == null) {
            bindings.remove(bar);
            return;
        }
        bindings.put(bar, provider);
        // 在后台线程启动更新任务
        if (updateTask == null || updateTask.stopped) {
            // At most one worker runs. A new one starts only after the previous one stopped, for
            // example because the map became empty. Each executor is shut down once it has the
            // worker, so its thread ends when the worker stops.
            updateTask = new ProgressUpdateTask(this);
            if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(updateTask);
            executor.shutdown();
        }
    }

}
