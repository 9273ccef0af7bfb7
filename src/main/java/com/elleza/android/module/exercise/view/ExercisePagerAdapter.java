/*
 * Feeds a ViewPager from the edit fragment's list of prebuilt page views, where each page object
 * is the view itself, added to or removed from the container on demand.
 */
package com.elleza.android.module.exercise.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ExercisePagerAdapter extends PagerAdapter{
		public ExercisePagerAdapter(final ExerciseEditFragment outer, final List<View> pages) {
			this.outer = outer;
			this.pages = pages;
		}

		final ExerciseEditFragment outer;
		List<View> pages;

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);

		}
		@Override
		public final int getCount()
		{
			return pages.size();
		}
		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			container.addView(pages.get(position), 0);// 添加页卡
			return pages.get(position);
		}
		@Override
		public final boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == (arg1);
		}

		@Override
		public final int getItemPosition(Object object)
		{
			// Returning POSITION_NONE for every item makes notifyDataSetChanged discard and
			// rebuild all pages, which the refresh code needs after it clears and refills the
			// list.
			return POSITION_NONE;
		}
	}
