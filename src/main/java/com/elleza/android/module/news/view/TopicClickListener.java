/*
 * Handles a tap on the topic entry of NewsMainFragment: it records the click_news_topic analytics
 * event, hides the given badge, then calls Navigator.startNewsTopic with the fragment's activity
 * as a Context and 0 as the second argument.
 */
package com.elleza.android.module.news.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elleza.android.module.navigation.Navigator;
import com.umeng.analytics.MobclickAgent;

final class TopicClickListener
  implements View.OnClickListener
{
  final NewsMainFragment fragment;
  private final ImageView badge;

  TopicClickListener(NewsMainFragment fragment, ImageView badge)
  {
    this.fragment = fragment;
    this.badge = badge;
  }

  @Override
  public final void onClick(View view)
  {
    MobclickAgent.onEvent(this.fragment.getActivity(), "click_news_topic");
    NewsMainFragment.setIconVisible(this.badge, false);
    Navigator.startNewsTopic((Context) this.fragment.getActivity(), 0);
  }
}
