/*
 * Shows the crash notice from its own thread: it prepares a Looper so a dialog can be built off
 * the main thread, fills the shared builder, shows the dialog and then blocks in Looper.loop to
 * keep it handling events.
 */
package com.elleza.android.app;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;

final class CrashDialogThread extends Thread {
	final CrashHandler owner;
	private final String message;

	CrashDialogThread(final CrashHandler owner, String message) {
		super();
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			// 获取一个Looper
			Looper.prepare();
			// The builder is static and reused across crashes, so each run overwrites its message
			// and buttons.
			if (CrashHandler.dialogBuilder == null) {
				CrashHandler.dialogBuilder = new AlertDialog.Builder(owner.context).setTitle("提示").setIcon(android.R.drawable.ic_dialog_alert);
			}
			CrashHandler.dialogBuilder.setMessage(message);
			// 仅在 SDK 17 以下提供关闭按钮
			boolean canClose = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? false : true;

			if (canClose) {
				CrashHandler.dialogBuilder.setPositiveButton("关闭", new CloseClickListener(owner));
			}
			CrashHandler.dialogBuilder.setNegativeButton("重新启动", new RestartClickListener(owner));
			AlertDialog dialog = CrashHandler.dialogBuilder.create();

			if (!dialog.isShowing()) {
				dialog.show();
			}
			// 开始循环处理消息队列
			Looper.loop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
