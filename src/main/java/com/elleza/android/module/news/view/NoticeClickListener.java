/*
 * Handles a tap on the notice entry of NewsMainFragment: it records the click_news_notice
 * analytics event with the fragment's activity as context, hides the given badge, and opens the
 * notice screen through Navigator.startNewsNotice.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.widget.ImageView;

import com.elleza.android.module.navigation.Navigator;
import com.umeng.analytics.MobclickAgent;

final class NoticeClickListener
  implements View.OnClickListener
{
  final NewsMainFragment fragment;
  private final ImageView badge;

  NoticeClickListener(NewsMainFragment fragment, ImageView badge)
  {
    this.fragment = fragment;
    this.badge = badge;
  }

  @Override
  public final void onClick(View view)
  {
    MobclickAgent.onEvent(this.fragment.getActivity(), "click_news_notice");
    NewsMainFragment.setIconVisible(this.badge, false);
    Navigator.startNewsNotice(this.fragment.getActivity());
  }
}
