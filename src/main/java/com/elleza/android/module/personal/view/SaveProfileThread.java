/*
 * Saves the edited profile off the UI thread. On success it refetches the profile and posts
 * SaveSuccessRunnable; on failure it posts SaveFailRunnable. The saving popup is hidden afterwards
 * in both cases.
 */
package com.elleza.android.module.personal.view;

import com.elleza.android.app.AppFileManager;

import java.io.File;

final class SaveProfileThread extends Thread {
	final EditButtonListener owner;
	private File avatarFile;

	SaveProfileThread(EditButtonListener owner) {
		this.owner = owner;
	}

	public final void run() {
		String[] values = this.owner.owner.editFragment.getProfileValues();
		this.avatarFile = AppFileManager.getPreviewTempFile(this.owner.owner.getActivity());
		// The avatar file is passed only when a preview exists; otherwise null is passed.
		if (!avatarFile.exists()) {
			avatarFile = null;
		}
		
		// values[0] must parse as an int or Integer.valueOf throws; note that values[2] is passed
		// before values[1].
		boolean isSuccess = this.owner.owner.personalService.updateProfile(
								Integer.valueOf(values[0]).intValue(), values[2],
								values[1], this.avatarFile);
		if (isSuccess) {
			this.owner.owner.homePage = this.owner.owner.personalService.getHomePage(this.owner.owner.userId);
			this.owner.owner.getActivity().runOnUiThread(new SaveSuccessRunnable(this));
		} else {
			this.owner.owner.getActivity().runOnUiThread(new SaveFailRunnable(this));
		}
		
		this.owner.owner.popup.toggleLoading(false);
	}
}
