package com.elleza.android.module.discuss.view;

import android.widget.ListView;

final class PullUpLoadListener
  implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>{
  final DiscussHomeActivity activity;

  PullUpLoadListener(DiscussHomeActivity discussHomeActivity)
  {
    activity = discussHomeActivity;
  }

  /**
   * Left empty: the list is set to PULL_FROM_END, so pulling from the start does not trigger it.
   */
  @Override
  public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
  {
	  
  }

  // Pulling from the end loads the next page
  @Override
  public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView){
	  // Advances first, because reloadReplies loads whatever page is current.
	  activity.page = activity.page + 1;
	  activity.reloadReplies();
  }
}
