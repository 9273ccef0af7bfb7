/*
 * Tapping the top layout toggles the pager between the info and edit pages and shows or hides the
 * back button to match.
 */
package com.elleza.android.module.personal.view;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
	final PersonalInfoFragment owner;

	TitleClickListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0) {
		if (this.owner.viewPager.getCurrentItem() == 0) {
			this.owner.viewPager.setCurrentItem(1);
			this.owner.backButton.setVisibility(View.VISIBLE);
		} else {
			// Only the own profile hides the back button; another user's page keeps it so the user
			// can leave.
			if (!this.owner.isOtherUser) {
				this.owner.backButton.setVisibility(View.GONE);
			}
			this.owner.viewPager.setCurrentItem(0);
		}
	}

}
