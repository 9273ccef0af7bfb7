/*
 * Serves ViewPager pages straight from the owner's fragments list, so the page count and order
 * follow that list, looked up at each call.
 */
package com.elleza.android.module.notice.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class NoticePagerAdapter extends FragmentPagerAdapter {
	public NoticePagerAdapter(NoticeMainFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public final Fragment getItem(int i) {
		return (Fragment) this.owner.fragments.get(i);
	}

	@Override
	public final int getCount() {
		return this.owner.fragments.size();
	}
	final NoticeMainFragment owner;
}
