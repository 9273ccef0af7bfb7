/*
 * Background thread that refreshes the friend data for the friend-list main activity. Depending on
 * the pager page and the number of friends, it either disables the classmate refresh, shows a
 * single recent user, or reloads the full friend list. Each outcome that touches the UI goes
 * through fragment methods that post to the UI thread.
 */
package com.elleza.android.module.friend.view;

import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.FriendService;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.FriendModel;

import java.util.List;

final class LoadTabDataThread extends Thread
{
  final FriendListMainActivity activity;
  
  LoadTabDataThread(FriendListMainActivity paramFriendListMainActivity)
  {
    super();
    this.activity = paramFriendListMainActivity;
  }

  public final void run()
  {
    // On page 0 no friend data is fetched; the classmate fragment's refresh is disabled and the
    // thread ends.
    if (this.activity.viewPager.getCurrentItem() == 0)
    {
      this.activity.classmateFragment.disableRefresh();
      return;
    }
    FriendService localFriendServiceImpl = FriendServiceImpl.getInstance();
    // The service refresh and the read run here on the background thread, before any UI step.
    localFriendServiceImpl.refreshFriends();
    List<FriendModel> away = FriendServiceImpl.getInstance().getFriends();
    // The condition holds for 0 or 1 friends. With 1, that friend is turned into a User and shown
    // in the recent row. With 0, showRecentUser(null) hides the row. With 2 or more,
    // postRefreshList rebuilds the whole list.
    if ((away.isEmpty()) || (away.size() < 2)){
    	if (away.size() == 1){
    		FriendModel recentFriend = (FriendModel) away.get(0);
    		User recentUser = new User(recentFriend.getId(), recentFriend.getName(), recentFriend.getUrl(), Role.fromLabel(recentFriend.getType()), recentFriend.getGender());
    		this.activity.friendFragment.showRecentUser(recentUser);
    		return;
    	}
    	this.activity.friendFragment.showRecentUser((User)null);
    	return;
    }
    this.activity.friendFragment.postRefreshList();
  }
}
