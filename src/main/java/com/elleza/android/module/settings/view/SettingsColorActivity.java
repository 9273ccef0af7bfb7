/*
 * Screen for choosing between two color schemes. It pre-selects the button that matches the user
 * info holder, then attaches ColorCheckedListener, which saves changes to the file from
 * getSettingFile. readColorSetting lets other code read the stored byte back with only a Context.
 */
package com.elleza.android.module.settings.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.util.StorageUtils;
import com.elleza.android.widegt.Titlebar;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 颜色设置。
 * 
 * 
 */
public class SettingsColorActivity extends BaseActivity {
	/**
	 * These package-private fields are read by ColorCheckedListener: colorGroup to find the
	 * selection and userInfoHolder to store it.
	 */
	RadioGroup colorGroup;
	UserInfoDataHolder userInfoHolder;

	/**
	 * Returns the first byte of the settings file, 1 for classic and 0 otherwise. If opening or
	 * reading throws, it returns 0; a file with no bytes makes read() return -1, which is returned
	 * unchanged.
	 */
	public static int readColorSetting(Context context) {
		int cs = 0;
		try {
			File colorFile = getSettingFile(context);
			RandomAccessFile f = new RandomAccessFile(colorFile, "rwd");
			cs = (int) f.read();
			f.close();
		} catch (Exception e) {
		}

		return cs;
	}

	/**
	 * Both the reader and the writer resolve the path here, so the directory and file name are
	 * defined in one place.
	 */
	static File getSettingFile(Context context) {
		File privateDir = StorageUtils.getNamedStorageDir(context, "settings");
		return new File(privateDir, "color.settings");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_color_activity_mcampus);

		Titlebar titlebar = (Titlebar) findViewById(R.id.settings_titlebar);
		titlebar.getBackBtn();
		titlebar.setTitleName("颜色设置");

		userInfoHolder = StuApp.getUserInfo();
		
		RadioButton r = null;
		// A holder value of 1 selects classic, and any other value, including 0, selects colorful.
		if (userInfoHolder.getColorSettings() == 1)
			r = (RadioButton) findViewById(R.id.radio_color_settings_classic);
		else
			r = (RadioButton) findViewById(R.id.radio_color_settings_colorful);

		if (r != null)
			r.setChecked(true);

		// The group is assigned and the listener attached only after the first setChecked. So
		// pre-selection neither writes the file nor reaches the listener while colorGroup is still
		// null.
		colorGroup = (RadioGroup) findViewById(R.id.rg_color_settings);
		colorGroup.setOnCheckedChangeListener(checkListener);
	}

	/**
	 * Created during construction, before onCreate runs, so it is ready when attached.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new ColorCheckedListener(
			this);
	/**
	 * Public, so that ColorCheckedListener can re-run the theme check after a new choice.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
