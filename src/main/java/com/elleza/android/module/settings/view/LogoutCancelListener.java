/*
 * Negative-button handler for the logout dialog; its body is empty, so the dialog's own button
 * handling just closes it and no data is touched.
 */
package com.elleza.android.module.settings.view;

import android.content.DialogInterface;

final class LogoutCancelListener implements DialogInterface.OnClickListener {
	final SettingsBaseFragment outer;
	LogoutCancelListener(SettingsBaseFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
