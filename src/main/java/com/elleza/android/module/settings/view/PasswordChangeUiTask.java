/*
 * Finishes a password change on the UI thread by hiding the fragment's loading indicator and
 * showing the result message as a long toast.
 */
package com.elleza.android.module.settings.view;

import android.content.Context;
import android.widget.Toast;

final class PasswordChangeUiTask implements Runnable {
	final PasswordChangeThread outer;
	private final Context context;
	private final String message;

	PasswordChangeUiTask(PasswordChangeThread outer,Context context,String message) {
		this.outer = outer;
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		// The chain walks from the thread through the confirm listener and click listener to the
		// settings fragment, whose dialog helper showed the loading indicator.
		outer.outer.outer.outer.dialogHelper.toggleLoading(false);
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

}
