/*
 * Reacts to a change in the color radio group. It turns the choice into 0 or 1, stores it in the
 * user info holder and in a one-byte settings file, then reruns the activity's onResume to refresh
 * the UI.
 */
package com.elleza.android.module.settings.view;

import android.widget.RadioGroup;

import com.elleza.android.R;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 设置选中事件侦听器
 * 
 * 
 */
final class ColorCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final SettingsColorActivity activity;

	ColorCheckedListener(SettingsColorActivity outer) {
		this.activity = outer;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current selection instead of checkedId. Classic maps to 1 and every
		// other button maps to 0.
		int cs = activity.colorGroup.getCheckedRadioButtonId() == R.id.radio_color_settings_classic ? 1
				: 0;
		activity.userInfoHolder.setColorSettings(cs);

		try {
			File colorFile = SettingsColorActivity.getSettingFile(activity);
			colorFile.getParentFile().mkdirs();
			// Mode "rwd" creates the file if it is absent and does not truncate it. So write(cs)
			// replaces byte 0, the only byte readColorSetting reads back.
			RandomAccessFile f = new RandomAccessFile(colorFile, "rwd");
			f.write(cs);
			// Any I/O failure is dropped. The holder already has the new value, so only the saved
			// copy is lost.
			f.close();
		} catch (Exception e) {
		}

		// 更新UI。
		activity.onResume();
	}
}
