/*
 * Shows a remaining-count text on a TextView and hides it once about 3 seconds pass without a new
 * count. The constructor starts a thread that checks once a second. showRemaining refreshes the
 * timestamp and posts a RemainingTextUpdater to the UI thread, and on timeout the thread posts a
 * ViewHider and ends.
 */
package com.elleza.android.util;

import android.app.Activity;
import android.widget.TextView;

public final class CountdownThread extends Thread {

	private Activity activity;
	TextView textView;

	private boolean running = false;
	/**
	 * Starts at the construction time, so the view stays for about 3 s even before the first
	 * showRemaining.
	 */
	private long lastUpdate;

	public CountdownThread(Activity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
		lastUpdate = System.currentTimeMillis();
		start();
	}

	public final void showRemaining(int remainingCount) {
		try {
			lastUpdate = System.currentTimeMillis();
			activity.runOnUiThread(new RemainingTextUpdater(this,
					remainingCount));
		} catch (Exception e) {
		}
	}

	public final boolean isRunning() {
		return running;
	}

	@Override
	public final void run() {
		running = true;
		do {
			if (System.currentTimeMillis() - lastUpdate > 3000) {
				// 超过 3 秒未更新则隐藏提示
				final TextView view = this.textView;
				try {
					activity.runOnUiThread(new ViewHider(this, view));
				} catch (Exception e) {
				}
				break;
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the loop without posting ViewHider, so the view keeps its
				// current visibility.
				break;
			}
		} while (true);
		running = false;
	}
}
