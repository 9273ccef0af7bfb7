/*
 * Runs on the main fragment's handler: it attaches a new CirclePagerAdapter to the pager, moves to
 * the first page and binds the page indicator. A null or empty circle list changes nothing.
 */
package com.elleza.android.module.discuss.view;

import android.util.Log;

final class SetupPagerRunnable implements Runnable {

  final DiscussMainFragment fragment;

  SetupPagerRunnable(DiscussMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    try {
      if (fragment.circles != null && !fragment.circles.isEmpty()) {
        // Built on the child fragment manager, so the circle pages live inside the main fragment.
        CirclePagerAdapter adapter = new CirclePagerAdapter(fragment,
            fragment.getChildFragmentManager());
        fragment.pager.setAdapter(adapter);
        fragment.pager.setCurrentItem(0);
        // Bound after the adapter is set, because the indicator's setViewPager needs a pager that
        // already has an adapter.
        fragment.pageIndicator.setViewPager(fragment.pager);
        fragment.pageIndicator.setOnPageChangeListener(new PageChangeListener(fragment));
        fragment.pageIndicator.setCurrentItem(0);
      }
    } catch (RuntimeException re) {
      Log.e("DiscussMainFragment", "A runtime exception was thrown while executing code in a runnable", re);
    }
  }
}
