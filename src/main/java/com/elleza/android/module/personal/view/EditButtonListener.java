/*
 * Toggles the own-profile right button between edit and save. In edit mode a click shows a saving
 * popup and starts SaveProfileThread. Otherwise it moves to the edit page, shows any pending
 * avatar preview, expands the edit sections and marks the fragment as editing.
 */
package com.elleza.android.module.personal.view;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.elleza.android.R;
import com.elleza.android.app.AppFileManager;
import com.umeng.analytics.MobclickAgent;

final class EditButtonListener implements View.OnClickListener {
	final PersonalInfoFragment owner;

	EditButtonListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		ImageButton btn = (ImageButton) v;
		if (this.owner.isEditing()) {
			this.owner.popup.showLoading("保存中...", true);
			new SaveProfileThread(this).start();
		} else {
			//统计
			MobclickAgent.onEvent(this.owner.getActivity(), "click_personal_edit"); 
			
			if (this.owner.viewPager.getCurrentItem() == 0) {
				this.owner.viewPager.setCurrentItem(1);
				this.owner.backButton.setVisibility(View.VISIBLE);
			}
			try {
				// Reloads a preview left in the temp file by an earlier pick or capture. If no
				// file exists, openInputStream throws and the current head image stays.
				this.owner.avatarBitmap = BitmapFactory.decodeStream(
						this.owner.getActivity().getContentResolver().openInputStream(
									Uri.fromFile(AppFileManager.getPreviewTempFile(this.owner.getActivity()))));
				if (this.owner.avatarBitmap != null) {
					this.owner.headView.setImageBitmap(this.owner.avatarBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.owner.editFragment.expandSections();

			btn.setImageResource(R.drawable.app_button_ok_mcampus);
			// Tag true and the OK icon mark edit mode; SaveSuccessRunnable and BackButtonListener
			// reset both.
			btn.setTag(true);
			this.owner.isEditing = true;
		}
	}

}
