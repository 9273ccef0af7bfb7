/*
 * Runs on the handler's thread to show one progress value. It sets the bar and, when the bar's tag
 * is a TextView, writes the value there with a percent sign.
 */
package com.elleza.android.module.courseware;

import android.widget.ProgressBar;
import android.widget.TextView;

final class ProgressUiUpdate implements Runnable {

	final private ProgressBar bar;
	final private int progress;
	final ProgressUpdateTask task;

	ProgressUiUpdate(ProgressUpdateTask task, ProgressBar bar, int progress) {
		this.task = task;
		this.bar = bar;
		this.progress = progress;
	}
	
	@Override
	public final void run() {
		bar.setProgress(progress);
		Object tag = bar.getTag();
		// WareListAdapter puts the row's percent label in the bar's tag.
		if (tag instanceof TextView) {
			((TextView)tag).setText(new StringBuilder().append(progress).append("%").toString());
		}
	}
}
