/*
 * Leaves edit mode on the UI thread after a successful save. It restores the edit icon and tag,
 * collapses the edit sections, shows the refetched avatar and deletes the preview temp file.
 */
package com.elleza.android.module.personal.view;

import com.elleza.android.R;
import com.elleza.android.app.AppFileManager;

import java.io.File;

final class SaveSuccessRunnable implements Runnable {
	final SaveProfileThread owner;

	SaveSuccessRunnable(SaveProfileThread owner) {
		this.owner = owner;
	}

	public final void run() {
		PersonalInfoFragment fragment = this.owner.owner.owner;
		fragment.rightButton.setImageResource(R.drawable.friend_write);
		fragment.rightButton.setTag(false);
		fragment.isEditing = false;
		fragment.editFragment.collapseSections();

		if (fragment.homePage != null) {
			fragment.showHeadView(fragment.homePage);
		}
		//删除临时文件
		File file = AppFileManager.getPreviewTempFile(fragment.getActivity());
		// Removing the file stops EditButtonListener and the next save from reusing the uploaded
		// preview.
		if (file.exists()) {
			file.delete();
		}
	}
}
