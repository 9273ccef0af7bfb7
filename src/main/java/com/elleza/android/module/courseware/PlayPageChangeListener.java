/*
 * Reacts to pager movement on the play screen. Playback stops once a swipe is settling, and
 * selecting a page updates the title and resets the images of its two neighbours.
 */
package com.elleza.android.module.courseware;

import android.support.v4.view.ViewPager;

final class PlayPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final CoursewarePlayActivity activity;
	
	PlayPageChangeListener(CoursewarePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		// 2 is ViewPager.SCROLL_STATE_SETTLING.
		case 2: // settling
			if (activity.playing) {
				activity.stopVideo();
			}
			break;
		}
	}

	@Override
	public final void onPageScrolled(int position, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.titleView.setText(activity.buildPageTitle(position));
		activity.resetPageImage(position - 1);
		activity.resetPageImage(position + 1);
	}

}
