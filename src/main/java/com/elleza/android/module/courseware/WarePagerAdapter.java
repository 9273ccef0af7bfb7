/*
 * Feeds the play pager with one page per frame, each a new PlayPageFragment whose arguments copy
 * that frame's position, type, default drawables and paths, so the page can be rebuilt from its
 * arguments alone.
 */
package com.elleza.android.module.courseware;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elleza.android.widegt.BaseFragmentPagerAdapter;

final class WarePagerAdapter extends BaseFragmentPagerAdapter {

	final CoursewarePlayActivity activity;

	public WarePagerAdapter(CoursewarePlayActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		Bundle args = new Bundle();
		FrameEntry frame = activity.frames.getFrame(position);

		args.putInt("position", position);
		args.putInt("type", frame.type);
		args.putInt("defaultBg", frame.defaultBg);
		args.putInt("defaultIcon", frame.defaultIcon);
		args.putString("dataPath", frame.dataPath);
		args.putString("bgPath", frame.bgPath);
		args.putString("iconPath", frame.iconPath);

		Fragment f = Fragment.instantiate(activity, PlayPageFragment.class.getName(), args);
		return f;
	}

	@Override
	public final int getCount() {
		return activity.frames.getFrameCount();
	}
}
