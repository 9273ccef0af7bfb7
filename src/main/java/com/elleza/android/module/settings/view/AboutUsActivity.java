/*
 * Screen that shows the app's current version name under a titled bar. It builds its layout once
 * in onCreate and has no further behavior.
 */
package com.elleza.android.module.settings.view;

import android.os.Bundle;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.widegt.Titlebar;

/**
 * 关于我们
 * 
 * 
 */
public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_mcampus);
		Titlebar titlebar = (Titlebar) findViewById(R.id.settings_titlebar);
		titlebar.getBackBtn();
		titlebar.setTitleName("关于我们");
		TextView title = (TextView) findViewById(R.id.version_title);
		// The version text comes from StuApp.getVersionName() with a fixed label in front, and it
		// is read each time the screen is created.
		title.setText("当前版本： " + StuApp.getVersionName());
	}
}
