/*
 * Opens the circle list screen for a row clicked in DiscussMainFragment's circle list.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.module.discuss.service.model.Circle;
import com.elleza.android.module.navigation.Navigator;

final class CircleItemClickListener implements AdapterView.OnItemClickListener {

  final DiscussMainFragment fragment;

  CircleItemClickListener(DiscussMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view,
      final int position, final long id) {
    // The circle comes from the row view's tag, not from position, so each row must carry its
    // Circle as tag; a tag of any other type fails the cast.
    Circle circle = (Circle) view.getTag();
    Navigator.startCircleList(fragment.getActivity(), circle);
  }
}
