/*
 * Button callback for the update dialog. The positive button opens the download page, and the
 * negative button only dismisses the dialog.
 */
package com.elleza.android.module.settings.view;

import android.content.DialogInterface;

/**
 * 更新对话框，按钮点击回掉。
 * 
 * 
 */
final class UpdateDialogClickListener implements
		DialogInterface.OnClickListener {

	private final UpdateCheckTask task;

	UpdateDialogClickListener(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			task.checker.openDownloadPage();
		}
	}
}
