/*
 * Shows the update dialog on the main thread. The server's description goes in a custom layout,
 * and the download and cancel buttons are wired to the task's shared click listener.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;

/**
 * 显示更新对话框。
 * 
 * 
 */
final class UpdateDialogShower implements Runnable {

	private final UpdateCheckTask task;

	UpdateDialogShower(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// A finishing Activity can no longer host a new dialog window, so nothing is shown then.
		// Contexts that are not an Activity skip this test.
		if (task.checker.context instanceof Activity
				&& ((Activity) task.checker.context).isFinishing()) {
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(task.checker.context)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle("更新内容")
				.setPositiveButton("下载", task.clickListener)
				.setNegativeButton("取消", task.clickListener).create();
		LayoutInflater inflater = LayoutInflater.from(task.checker.context);
		View layout = inflater.inflate(R.layout.app_update_msg_mcampus, null,
				false);
		TextView msgView = (TextView) layout.findViewById(R.id.msg_tv);
		// updateInfo is non-null here because this runnable is posted only after checkUpgrade
		// found an upgrade. It is read at run time, so a later check may have replaced it.
		msgView.setText(task.checker.updateInfo.getDescription());
		// Zero spacing lets the custom layout fill the dialog's content area.
		dialog.setView(layout, 0, 0, 0, 0);
		dialog.show();
	}
}
