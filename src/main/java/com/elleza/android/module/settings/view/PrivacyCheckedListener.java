/*
 * Saves the privacy settings each time a radio selection changes in SettingsPrivateActivity, doing
 * the save on a new PrivacySaveThread.
 */
package com.elleza.android.module.settings.view;

import android.widget.RadioGroup;

final class PrivacyCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsPrivateActivity outer;
	PrivacyCheckedListener(SettingsPrivateActivity outer){
		this.outer = outer;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		(new PrivacySaveThread(this)).start();
	}
}
