package com.elleza.android.module.discuss.view;

import android.widget.ListView;

final class PullUpLoadListener
  implements com.handmark.pulltorefresh.library.l<ListView>{
  final DiscussHomeActivity activity;

  PullUpLoadListener(DiscussHomeActivity discussHomeActivity)
  {
    activity = discussHomeActivity;
  }

  /**
   * Left empty: the list is set to PULL_FROM_END, so pulling from the start does not trigger it.
   */
  @Override
  public final void a()
  {
	  
  }

  // Pulling from the end loads the next page
  @Override
  public final void b(){
	  // Advances first, because applyTheme loads whatever page is current.
	  activity.page = activity.page + 1;
	  activity.applyTheme();
  }
}
