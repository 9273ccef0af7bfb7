/*
 * Handles a tap on the task entry of NewsMainFragment: it records the click_news_task analytics
 * event, hides the given badge, and starts TaskListActivity_ from the fragment.
 */
package com.elleza.android.module.news.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.elleza.android.module.task.TaskListActivity_;
import com.umeng.analytics.MobclickAgent;

final class TaskClickListener
  implements View.OnClickListener
{
  final NewsMainFragment fragment;
  private final ImageView badge;

  TaskClickListener(NewsMainFragment fragment, ImageView badge)
  {
    this.fragment = fragment;
    this.badge = badge;
  }

  @Override
  public final void onClick(View view)
  {
    MobclickAgent.onEvent(this.fragment.getActivity(), "click_news_task");
    NewsMainFragment.setIconVisible(this.badge, false);
    Fragment taskFragment = this.fragment;
    // The request code is -1; Android delivers no result to onActivityResult for a negative code,
    // so this launch acts like a plain startActivity.
    if (taskFragment != null)
      taskFragment.startActivityForResult(new Intent(taskFragment.getActivity(), TaskListActivity_.class), -1);
  }
}
