/*
 * Supplies the profile pager's two fixed pages from the fragment: position 0 is the info fragment
 * and any other position is the edit fragment.
 */
package com.elleza.android.module.personal.view;

import android.support.v4.app.Fragment;

final class ProfilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final PersonalInfoFragment owner;

	ProfilePagerAdapter(PersonalInfoFragment owner, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public final Fragment getItem(int arg0) {
		Fragment fragment = null;
		if (arg0 == 0) {
			fragment = this.owner.infoFragment;
		} else {
			fragment = this.owner.editFragment;
		}
		return fragment;
	}

	public final int getCount() {
		// Two pages, matching the split in getItem.
		return 2;
	}
}
