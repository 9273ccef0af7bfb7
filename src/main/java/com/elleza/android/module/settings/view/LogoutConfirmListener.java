/*
 * Positive-button handler for the logout dialog: confirming runs the fragment's logout, which
 * wipes local data and ends the process.
 */
package com.elleza.android.module.settings.view;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SettingsBaseFragment outer;
	LogoutConfirmListener(SettingsBaseFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		outer.logout();
	}

}
