/*
 * Click listener that asks the activity to exit the player; used for the close button.
 */
package com.elleza.android.module.courseware;

import android.view.View;

/**
 * 关闭按钮
 */
final class PlayCloseListener implements View.OnClickListener {

	final CoursewarePlayActivity activity;

	PlayCloseListener(CoursewarePlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.exitPlayer();
	}
}
