/*
 * Page change listener that SetupPagerRunnable gives to the circle page indicator. All three
 * callbacks are empty, so page moves add no behaviour here.
 */
package com.elleza.android.module.discuss.view;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

  final DiscussMainFragment fragment;

  PageChangeListener(DiscussMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  public void onPageSelected(int index) {
    // do nothing
  }
}
