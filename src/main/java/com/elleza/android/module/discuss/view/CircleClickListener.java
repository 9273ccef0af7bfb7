/*
 * Opens the circle list screen for the circle of a CircleFragment page when that page is clicked.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class CircleClickListener implements View.OnClickListener {

  final CircleFragment fragment;

  CircleClickListener(CircleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // The circle is read at click time, so one set later through setCircle is used, and a null
    // circle does nothing.
    if (fragment.circle != null) {
      Navigator.startCircleList(fragment.getActivity(), fragment.circle);
    }
  }
}
