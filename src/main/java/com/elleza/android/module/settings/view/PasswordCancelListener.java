/*
 * Cancel handler for the change-password dialog: it reaches the settings fragment through the
 * PasswordClickListener that built the dialog, hides the soft keyboard using the clicked view,
 * then cancels the dialog.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.elleza.android.util.KeyboardUtils;

final class PasswordCancelListener implements View.OnClickListener {
	final PasswordClickListener outer;
	private final AlertDialog dialog;

	PasswordCancelListener(PasswordClickListener outer,AlertDialog dialog){
		this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {		
		Activity activity = outer.outer.getActivity();
		KeyboardUtils.hideKeyboard(activity, v);
		dialog.cancel();
	}
}
