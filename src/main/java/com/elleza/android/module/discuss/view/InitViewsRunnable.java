/*
 * Background step of DiscussMainFragment setup. It finds the pager and indicator in the fragment's
 * view, loads the recommended circles, then asks the fragment to set up the pager. A runtime
 * exception, such as getView() returning null, is logged, and the pager stays unset.
 */
package com.elleza.android.module.discuss.view;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.elleza.android.R;
import com.viewpagerindicator.CirclePageIndicator;

final class InitViewsRunnable implements Runnable {

  final DiscussMainFragment fragment;

  InitViewsRunnable(DiscussMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    try {
      fragment.pager = (ViewPager) fragment.getView().findViewById(R.id.newspager);
      fragment.pageIndicator = (CirclePageIndicator) fragment.getView().findViewById(
          R.id.indicator);
      fragment.circles = fragment.circleService.listRecommendedCircles();

      // 更新页面组件
      fragment.updatePager();
    } catch (RuntimeException re) {
      Log.e("DiscussMainFragment", "A runtime exception was thrown while executing code in a runnable", re);
    }
  }
}
