/*
 * Saves the privacy screen in the background. It reads all three radio groups, maps each selection
 * to a level and sends the three values in one call to the privacy service, showing a toast only
 * on failure.
 */
package com.elleza.android.module.settings.view;

import com.elleza.android.R;

/**
 * 隐私设置保存线程
 *
 */
final class PrivacySaveThread extends Thread {
	final PrivacyCheckedListener listener;

	PrivacySaveThread(PrivacyCheckedListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Uses the same mapping SettingsPrivateActivity uses to pre-select buttons: friend is 2,
		// private is 0, and any other button (open) is 1.
		int infoLevel = listener.outer.infoGroup.getCheckedRadioButtonId() == R.id.radio_my_info_friend ? 2
				: (listener.outer.infoGroup.getCheckedRadioButtonId() == R.id.radio_my_info_private ? 0
						: 1);
		int timeLineLevel = listener.outer.activeGroup.getCheckedRadioButtonId() == R.id.radio_my_active_friend ? 2
				: (listener.outer.activeGroup.getCheckedRadioButtonId() == R.id.radio_my_active_private ? 0
						: 1);
		// Course is 1, topic is 2 and anything else is 0, matching the default branch the activity
		// uses for the my-group button.
		int displayMenu = listener.outer.mainpageGroup.getCheckedRadioButtonId() == R.id.radio_default_mainpage_course ? 1
				: (listener.outer.mainpageGroup.getCheckedRadioButtonId() == R.id.radio_default_mainpage_topic ? 2
						: 0);

		boolean success = listener.outer.privacyService.updatePrivacy(
				infoLevel, timeLineLevel, displayMenu);
		// Success shows nothing, since the radio buttons already reflect the choice.
		if (!success)
			listener.outer.runOnUiThread(new PrivacySaveFailToast(this));
	}
}
