/*
 * Background thread that fetches recommended users from the fragment's friend service and hands
 * them to ShowRecentUserListRunnable on the UI thread, which fills the given horizontal scroll
 * view.
 */
package com.elleza.android.module.friend.view;

import android.widget.HorizontalScrollView;

import com.elleza.android.app.model.User;

import java.util.List;

final class LoadRecentUserThread extends Thread{
    final FriendListFragment2 owner;
    private final HorizontalScrollView view;
    
    LoadRecentUserThread( FriendListFragment2 paramFriendListFragment2, HorizontalScrollView paramHorizontalScrollView ){
      super();
      owner=paramFriendListFragment2;
      view=paramHorizontalScrollView;
    }

    public final void run(){
      List<User> recentUsers =  this.owner.friendService.getRecommendedFriends();//获取最近好友
      // With no host there is no activity to run on, so the fetched list is dropped.
      if (this.owner.host != null )
        this.owner.host.runOnUiThread(new ShowRecentUserListRunnable(this, recentUsers, this.view));
    }
}
