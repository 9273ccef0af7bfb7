/*
 * Privacy settings screen with three radio groups: profile visibility, timeline visibility and
 * default home page. onCreate pre-selects each group from the stored Privacy values, then attaches
 * one shared PrivacyCheckedListener. The save path reads the groups and privacyService from this
 * activity.
 */
package com.elleza.android.module.settings.view;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.personal.service.PersonalService;
import com.elleza.android.module.personal.service.impl.CityService;
import com.elleza.android.module.personal.service.model.Privacy;
import com.elleza.android.widegt.Titlebar;

/**
 * 设置隐私页面。
 * 
 * 
 */
public class SettingsPrivateActivity extends BaseActivity {

	/**
	 * These fields are package-private so PrivacySaveThread can read the selections through its
	 * listener.
	 */
	RadioGroup activeGroup;
	RadioGroup infoGroup;
	RadioGroup mainpageGroup;
	PersonalService privacyService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_private_activity_mcampus);
		
		Titlebar titlebar=(Titlebar) findViewById(R.id.settings_titlebar);
		titlebar.getBackBtn();
		titlebar.setTitleName("隐私设置");

		// Pre-selection uses the Privacy object held by StuApp's user info.
		Privacy privacy = StuApp.getUserInfo().getPrivacy();

		// 我的信息选项。
		int info = privacy.getCanDisplayProfile();
		RadioButton r = null;
		// Levels map to buttons as 0 private, 2 friend and anything else open. PrivacySaveThread
		// uses the reverse mapping, with open as 1.
		if (info == 0)
			r = (RadioButton) findViewById(R.id.radio_my_info_private);
		else if (info == 2)
			r = (RadioButton) findViewById(R.id.radio_my_info_friend);
		else
			r = (RadioButton) findViewById(R.id.radio_my_info_open);

		if (r != null)
			r.setChecked(true);

		// 我的动态选项。
		int activity = privacy.getCanDisplayTimeLine();
		if (activity == 0)
			r = (RadioButton) findViewById(R.id.radio_my_active_private);
		else if (activity == 2)
			r = (RadioButton) findViewById(R.id.radio_my_active_friend);
		else
			r = (RadioButton) findViewById(R.id.radio_my_active_open);

		if (r != null)
			r.setChecked(true);

		// 默认首页设置
		int displayMenu = privacy.getDisplayMenu();
		// 1 selects course, 2 selects topic, and any other value, including 0, selects my group.
		if (displayMenu == 1)
			r = (RadioButton) findViewById(R.id.radio_default_mainpage_course);
		else if (displayMenu == 2)
			r = (RadioButton) findViewById(R.id.radio_default_mainpage_topic);
		else
			r = (RadioButton) findViewById(R.id.radio_default_mainpage_mygroup);

		if (r != null)
			r.setChecked(true);

		// Listeners are attached only after all pre-selection, so filling in the stored values
		// does not trigger a save.
		activeGroup = (RadioGroup) findViewById(R.id.rg_my_active);
		activeGroup.setOnCheckedChangeListener(checkListener);

		infoGroup = (RadioGroup) findViewById(R.id.rg_my_info);
		infoGroup.setOnCheckedChangeListener(checkListener);

		mainpageGroup = (RadioGroup) findViewById(R.id.rg_default_mainpage);
		mainpageGroup.setOnCheckedChangeListener(checkListener);

		// This is assigned after the listeners are attached. They fire only on later user changes,
		// and by then it is set.
		privacyService = CityService.getInstance();
	}

	/**
	 * One listener instance serves all three groups, and it is built during construction, before
	 * onCreate.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new PrivacyCheckedListener(
			this);
}
