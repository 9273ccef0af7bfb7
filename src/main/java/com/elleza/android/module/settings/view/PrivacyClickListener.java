/*
 * Opens the privacy settings screen from the settings list. Each click logs an analytics event,
 * then starts SettingsPrivateActivity with an explicit intent built on the owning fragment's
 * activity.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PrivacyClickListener implements View.OnClickListener {
	final SettingsBaseFragment outer;
	PrivacyClickListener(SettingsBaseFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		/* --Stat-- */
		MobclickAgent.onEvent(outer.getActivity(), "click_setUp_privacy");
		Activity activity = outer.getActivity();
		Intent intent = new Intent();
		intent.setClass(activity, SettingsPrivateActivity.class);
		activity.startActivity(intent);
	}
}
