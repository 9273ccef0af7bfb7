/*
 * Runs on the UI thread to set the view to GONE, so it no longer takes layout space.
 */
package com.elleza.android.util;

import android.view.View;

final class ViewHider implements Runnable {

	final CountdownThread owner;
	private final View view;

	ViewHider(CountdownThread owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run() {
		view.setVisibility(View.GONE);
	}
}
