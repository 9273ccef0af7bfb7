/*
 * Shows a save-failed toast on the UI thread; edit mode is left on, so the user can save again.
 */
package com.elleza.android.module.personal.view;

import android.widget.Toast;

final class SaveFailRunnable implements Runnable {
	final SaveProfileThread owner;

	SaveFailRunnable(SaveProfileThread owner) {
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(this.owner.owner.owner.getActivity(), "修改失败，请稍后重试！", Toast.LENGTH_SHORT).show();
	}
}
