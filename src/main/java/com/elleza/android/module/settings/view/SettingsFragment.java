/*
 * Concrete settings screen. onCreate builds the helpers and seven list items, each pairing a label
 * and icon with a listener from the base class, before calling super.onCreate. onCreateView uses
 * the base class view or inflates the settings layout. onViewCreated finds the list and title bar,
 * hooks the exit button to the logout dialog and binds the items through SettingsListAdapter.
 */
package com.elleza.android.module.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.settings.service.model.SettingsModel;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;

/**
 * The list items are built in onCreate(), and onViewCreated binds them to the list.
 */
public final class SettingsFragment extends SettingsBaseFragment {
	private View contentView;

	/**
	 * Returns null while no content view exists, so lookups before onCreateView yield null instead
	 * of throwing.
	 */
	private View findView(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		// A null view from the base class means it supplies no layout, so the settings layout is
		// inflated without attaching it to the container.
		if (contentView == null) {
			contentView = inflater.inflate(
					R.layout.settings_fragment_mcampus, container,
					false);
		}
		return contentView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (ListView) findView(R.id.settingsList);
		titlebar = (Titlebar) findView(R.id.settings_titlebar);
		
		// The exit button is optional in the layout; the listener is attached only when it is
		// found.
		View exitButton = findView(R.id.settings_exit);
		if (exitButton != null) {
			exitButton.setOnClickListener(new ExitClickListener(this));
		}
		
		titlebar.setTitleName("系统设置");
		
		SettingsListAdapter adapter = new SettingsListAdapter(getActivity(),
				models);
		listView.setAdapter(adapter);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Any value of getMackVersion above zero marks the version item as having a new version.
		hasNewVersion = StuApp.getSyncState().getMackVersion() > 0;
		updateChecker = new UpdateChecker(getActivity());
		inflater = LayoutInflater.from(getActivity());
		dialogHelper = new PopupManager(getActivity());
		// The list must exist before the addItem calls below, which append in list order.
		models = new ArrayList<SettingsModel>();
		super.addItem(new SettingsModel("隐私设置",
				R.drawable.settings_btn_private_mcampus, privacyListener,
				false));
		super.addItem(new SettingsModel("意见反馈",
				R.drawable.settings_btn_feedback_mcampus, feedbackListener,
				false));
		super.addItem(new SettingsModel("给我评分",
				R.drawable.settings_btn_star_mcampus, rateListener, false));
		super.addItem(new SettingsModel("新版本检测",
				R.drawable.settings_btn_version_mcampus,
				versionListener, hasNewVersion, 2));
		super.addItem(new SettingsModel("颜色设置",
				R.drawable.settings_btn_color_mcampus, colorListener,
				false));
		super.addItem(new SettingsModel("更改密码",
				R.drawable.settings_btn_password_mcampus,
				passwordListener, false));
		super.addItem(new SettingsModel("关于我们",
				R.drawable.settings_btn_logo_mcampus, aboutListener,
				false));
		super.onCreate(savedInstanceState);
	}
}
