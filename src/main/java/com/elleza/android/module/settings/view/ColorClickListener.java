/*
 * Opens the color settings screen from the settings list. Each click logs an analytics event, then
 * starts SettingsColorActivity with an explicit intent built on the owning fragment's activity.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ColorClickListener implements View.OnClickListener {
	final SettingsBaseFragment outer;
	ColorClickListener(SettingsBaseFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		/* --Stat-- */
		MobclickAgent.onEvent(outer.getActivity(), "click_setUp_color");
		Activity activity = outer.getActivity();
		Intent intent = new Intent();
		intent.setClass(activity, SettingsColorActivity.class);
		activity.startActivity(intent);
	}
}
