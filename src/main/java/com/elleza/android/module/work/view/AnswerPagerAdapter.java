/*
 * Serves a list of prebuilt page views to a ViewPager. instantiateItem adds the view at the given
 * index to the container and returns that same view as the page key. isViewFromObject matches by
 * identity, and destroyItem removes the view.
 */
package com.elleza.android.module.work.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class AnswerPagerAdapter extends PagerAdapter {
    /**
     * The list is held by reference. Callers that change it must call notifyDataSetChanged for the
     * pager to see the change.
     */
    List<View> views;

    public AnswerPagerAdapter(ExerciseEditFragment fragment,
                              List views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public final void destroyItem(ViewGroup group, int i, Object obj) {
        group.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE. It makes the ViewPager treat every page as gone on
        // notifyDataSetChanged and rebuild the pages from the current list, which is needed
        // because callers clear and refill the list.
        return -2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup group, int i) {
        group.addView(views.get(i), 0);
        return views.get(i);
    }

    final ExerciseEditFragment fragment;
}
