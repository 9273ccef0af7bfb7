package com.elleza.android.module.notice.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.r;

/**
 * Pages come straight from the owner's fragments list, so page index equals list position.
 */
final class NoticePagerAdapter extends r {
	public NoticePagerAdapter(NoticeMainFragment owner, m fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public final Fragment a(int i) {
		return (Fragment) this.owner.fragments.get(i);
	}

	@Override
	public final int getCount() {
		return this.owner.fragments.size();
	}
	final NoticeMainFragment owner;
}
