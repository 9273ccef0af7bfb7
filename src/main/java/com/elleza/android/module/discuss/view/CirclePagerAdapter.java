/*
 * Backs the recommended-circle pager with one CircleFragment per entry in the owning
 * DiscussMainFragment's circles list, and that list's size is the page count.
 */
package com.elleza.android.module.discuss.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.elleza.android.module.discuss.service.model.Circle;

final class CirclePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

  final DiscussMainFragment fragment;

  public CirclePagerAdapter(DiscussMainFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  @Override
  public final Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when its manager holds no fragment for the position;
    // the circle is set before a view exists, so onCreateView binds it.
    CircleFragment circleFragment = (CircleFragment) Fragment.instantiate(
        fragment.getActivity(), CircleFragment.class.getName());
    circleFragment.setCircle((Circle) fragment.circles.get(position));

    return circleFragment;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A fragment restored by the manager skips getItem, so the circle is set again here and
    // setCircle rebinds an existing view.
    CircleFragment circleFragment = (CircleFragment) super.instantiateItem(container, position);
    circleFragment.setCircle((Circle) fragment.circles.get(position));
    return circleFragment;
  }

  @Override
  public final int getCount() {
    return fragment.circles.size();
  }
}
