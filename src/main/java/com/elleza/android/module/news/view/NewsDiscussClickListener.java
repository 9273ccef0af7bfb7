/*
 * Handles a tap on the discussion entry of NewsMainFragment by hiding the given badge and starting
 * NewsDiscussActivity from the fragment's activity; unlike the other news click listeners, it
 * records no analytics event.
 */
package com.elleza.android.module.news.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

final class NewsDiscussClickListener
  implements View.OnClickListener
{
  final NewsMainFragment fragment;
  private final ImageView badge;

  NewsDiscussClickListener(NewsMainFragment fragment, ImageView badge)
  {
    this.fragment = fragment;
    this.badge = badge;
  }

  @Override
  public final void onClick(View view)
  {
    NewsMainFragment.setIconVisible(this.badge, false);
    Intent intent = new Intent(this.fragment.getActivity(), NewsDiscussActivity.class);
    this.fragment.getActivity().startActivity(intent);
  }
}
