/*
 * Handles taps on the avatar. On the user's own profile in edit mode it offers gallery or camera
 * as the new source; otherwise it opens the large avatar image once the profile has loaded.
 */
package com.elleza.android.module.personal.view;

import android.app.AlertDialog;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class HeadClickListener implements View.OnClickListener {
	final PersonalInfoFragment owner;

	HeadClickListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (!this.owner.isOtherUser && this.owner.isEditing()) {
			// 弹出对话框
			new AlertDialog.Builder(this.owner.getActivity())
				.setItems(new String[] { "图库", "拍照" }, new AvatarSourceDialogListener(this.owner))
				.show();
		} else if (this.owner.homePage != null) {
			Navigator.startZoomImage(owner.getActivity(), this.owner.homePage.getBigUrl());
		}
	}

}
