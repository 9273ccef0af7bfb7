/*
 * Coordinates the update check. startCheck queues a reused UpdateCheckTask on a single background
 * thread, which calls checkUpgrade and posts the result to the main thread. The dialog later calls
 * openDownloadPage with the stored UpdateInfo, and the installed version code is read once in the
 * constructor.
 */
package com.elleza.android.module.settings.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.elleza.android.module.settings.service.UpdateDetectionService;
import com.elleza.android.module.settings.service.UpdateDetector;
import com.elleza.android.module.settings.service.model.UpdateInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理检查新版本
 * 
 */
final class UpdateChecker {

	/**
	 * Handler() binds to the Looper of the thread that first loads this class, and posted dialogs
	 * and toasts run on that thread.
	 */
	static final Handler mainHandler = new Handler();
	/**
	 * There is one worker thread, so several startCheck calls run one after another, never in
	 * parallel.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * This is built before the constructor body sets context. UpdateCheckTask only stores this
	 * reference, so the order does not matter.
	 */
	private Runnable checkTask = new UpdateCheckTask(this);

	Context context;
	private UpdateDetector updateService = UpdateDetectionService.create();
	UpdateInfo updateInfo;
	/**
	 * The value stays -1 when the package lookup fails, and checkUpgrade then skips the request.
	 */
	private int versionCode = -1;
	/**
	 * The worker thread writes this and isChecking reads it from other threads; volatile makes the
	 * write visible to them.
	 */
	volatile boolean checking = false; // 是否正在进行检查版本更新

	UpdateChecker(Context context) {
		this.context = context;
		try {
			// 当前应用的版本号
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException exception) {
		}
	}

	public final boolean checkUpgrade() {
		if (versionCode != -1) {
			// The reply is stored so UpdateDialogShower and openDownloadPage can use it after this
			// method returns. A null reply counts as no upgrade.
			updateInfo = updateService.detectUpdate(versionCode);
			if (updateInfo != null && updateInfo.isHasUpgrade())
				return true;
		}

		return false;
	}

	public final void openDownloadPage() {
		if (updateInfo != null) {
			String apkUrl = updateInfo.getApkUrl();
			if (apkUrl == null || apkUrl.trim().length() == 0)
				Toast.makeText(context, "更新地址异常", Toast.LENGTH_SHORT).show();
			else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				if (!apkUrl.startsWith("http"))
					apkUrl = "http://" + apkUrl;
				intent.setData(Uri.parse(apkUrl));
				try {
					context.startActivity(intent);
				} catch (Throwable t) {
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public final void startCheck() {
		executor.execute(checkTask);
	}

	public final boolean isChecking() {
		return checking;
	}
}
