/*
 * Dialog dismiss listener that exits the player whenever its dialog is dismissed, however it
 * closes.
 */
package com.elleza.android.module.courseware;

import android.content.DialogInterface;

/**
 * 退出放映页
 */
final class PlayDismissListener implements DialogInterface.OnDismissListener {

	final CoursewarePlayActivity activity;

	PlayDismissListener(CoursewarePlayActivity activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog) {
		activity.exitPlayer();
	}
}
