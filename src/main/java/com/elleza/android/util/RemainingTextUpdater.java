/*
 * Runs on the UI thread to set the remaining count text, for example 剩余 12 字 for 12, and to make
 * the TextView visible.
 */
package com.elleza.android.util;

import android.view.View;

final class RemainingTextUpdater implements Runnable {

	final CountdownThread owner;
	private final int remaining;

	RemainingTextUpdater(CountdownThread owner, int i) {
		this.owner = owner;
		remaining = i;
	}

	@Override
	public final void run() {
		owner.textView.setText((new StringBuilder("剩余 ")).append(remaining)
				.append(" 字").toString());
		owner.textView.setVisibility(View.VISIBLE);
	}
}
