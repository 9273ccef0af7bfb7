/*
 * Forwards a click on the settings exit button to the fragment's logout confirmation dialog, so
 * nothing is cleared until the user confirms.
 */
package com.elleza.android.module.settings.view;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final SettingsFragment outer;

	ExitClickListener(SettingsFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		outer.showLogoutDialog();
	}
}
