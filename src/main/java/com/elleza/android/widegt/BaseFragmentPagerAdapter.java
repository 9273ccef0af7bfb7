/*
 * Subclasses supply the pages and their count. The base class records whichever fragment the pager
 * makes primary in a public field, so callers can act on the visible page.
 */
package com.elleza.android.widegt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment 分页适配器, 记录当前显示的页面 (currentFragment)。
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

	/** 当前显示的页面, 第一次 setPrimaryItem 之前为 null */
	public Fragment currentFragment;

	public BaseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public abstract Fragment getItem(int position);

	@Override
	public abstract int getCount();

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Updated after the superclass handles the switch. The cast holds because this adapter's
		// pages are the Fragments from getItem.
		currentFragment = (Fragment) object;
	}
}
