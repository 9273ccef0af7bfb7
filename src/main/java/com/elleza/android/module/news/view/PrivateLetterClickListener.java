/*
 * Handles a tap on the private-letter entry of NewsMainFragment: it records the
 * click_news_privateletter analytics event, hides the given badge, and starts
 * PrivateLetterMasterListActivity with an explicit intent from the fragment's activity.
 */
package com.elleza.android.module.news.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elleza.android.module.privateletter.view.PrivateLetterMasterListActivity;
import com.umeng.analytics.MobclickAgent;

final class PrivateLetterClickListener
  implements View.OnClickListener
{
  final NewsMainFragment fragment;
  private final ImageView badge;

  PrivateLetterClickListener(NewsMainFragment fragment, ImageView badge)
  {
    this.fragment = fragment;
    this.badge = badge;
  }

  @Override
  public final void onClick(View view)
  {
    MobclickAgent.onEvent(this.fragment.getActivity(), "click_news_privateletter");
    NewsMainFragment.setIconVisible(this.badge, false);
    Activity activity = this.fragment.getActivity();
    // An empty intent given a target with setClass reaches the same activity as the
    // Intent(Context, Class) constructor would.
    Intent intent = new Intent();
    intent.setClass(activity, PrivateLetterMasterListActivity.class);
    activity.startActivity(intent);
  }
}
