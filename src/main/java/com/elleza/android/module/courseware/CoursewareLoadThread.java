/*
 * Background thread that unpacks the activity's packed courseware into its cache directory, then
 * reloads the activity on the UI thread or finishes it, with a toast for known failure codes.
 */
package com.elleza.android.module.courseware;

import com.elleza.android.util.ZipExtractor;

/**
 * 加载课件解析线程
 */
final class CoursewareLoadThread extends Thread {

	final CoursewarePlayActivity activity;

	/**
	 * Field initializers run before the constructor body, so loader exists when start() launches
	 * run().
	 */
	ZipExtractor loader = new LowStorageCheck(this);

	CoursewareLoadThread(CoursewarePlayActivity activity) {
		this.activity = activity;
		start();
	}

	private void showMessageOnUiThread(String message) {
		activity.runOnUiThread(new ToastRunnable(this, message));
	}

	public void run() {
		if (activity.packedFile != null && activity.packedFile.exists()) {

			int ret = loader.extractZip(activity.packedFile, activity.cacheDir);
			activity.logDebug("------", "结果是 " + ret);
			if (ret == 5) {
				activity.deletePackedFile();
				activity.runOnUiThread(new ReloadRunnable(this));
			} else {
				String message = null;
				if (ret == 9) {
					message = "存储空间不足，无法初始化课件";
				} else if (ret == 6 || ret == 7) {
					message = "课件内容损坏，请重新下载";
				}
				// Result codes other than 5, 6, 7 and 9 finish the activity without a message.
				if (message != null) {
					showMessageOnUiThread(message);
				}

				activity.finish();
			}
		} else {
			showMessageOnUiThread("课件内容丢失，请重新下载");
			activity.finish();
		}
	}
}
