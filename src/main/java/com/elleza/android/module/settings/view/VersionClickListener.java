/*
 * Logs an analytics event and starts an update check only when the fragment's UpdateChecker is not
 * already checking, so repeated taps don't start a second check.
 */
package com.elleza.android.module.settings.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class VersionClickListener implements View.OnClickListener {
	final SettingsBaseFragment outer;
	VersionClickListener(SettingsBaseFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		/* --Stat-- */
		MobclickAgent.onEvent(outer.getActivity(), "click_setUp_newVersion");
		if(!outer.updateChecker.isChecking()) {
        	outer.updateChecker.startCheck();
		}
	}
}
