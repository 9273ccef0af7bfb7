/*
 * Handles the title bar back button. It first returns the pager from the edit page to the info
 * page; on the info page it closes the activity for another user's profile or hides itself. For
 * the user's own profile it also leaves edit mode and discards the avatar preview.
 */
package com.elleza.android.module.personal.view;

import android.view.View;

import com.elleza.android.R;
import com.elleza.android.app.AppFileManager;

import java.io.File;

final class BackButtonListener implements View.OnClickListener {
	final PersonalInfoFragment owner;

	BackButtonListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (this.owner.viewPager.getCurrentItem() == 1) {
			// Selecting page 0 also fires PagerChangeListener, which hides this button on the own
			// profile.
			this.owner.viewPager.setCurrentItem(0);
		} else {
			if (this.owner.isOtherUser) {
				this.owner.getActivity().finish();
			}
			v.setVisibility(View.INVISIBLE);
		}
		if (!this.owner.isOtherUser) {
			v.setVisibility(View.INVISIBLE);
			this.owner.rightButton.setImageResource(R.drawable.friend_write);
			this.owner.rightButton.setTag(false);
			this.owner.isEditing = false;
			this.owner.editFragment.collapseSections();

			// Restores the saved avatar over any unsaved preview.
			if (this.owner.homePage != null) {
				this.owner.showHeadView(this.owner.homePage);
			}
			//删除临时文件
			File file = AppFileManager.getPreviewTempFile(this.owner.getActivity());
			// Deleting the file keeps EditButtonListener from reloading an unsaved preview the
			// next time editing starts.
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
