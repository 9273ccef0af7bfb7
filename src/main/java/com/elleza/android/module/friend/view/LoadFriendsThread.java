/*
 * Background thread that loads the viewed user's friends for the owner's tabType. If the fragment
 * still has a host, it then reruns refreshList on the UI thread through ReloadFriendsRunnable.
 */
package com.elleza.android.module.friend.view;

import com.elleza.android.module.friend.service.impl.FriendServiceImpl;

final class LoadFriendsThread extends Thread
{
	final FriendListFragment2 owner;

	LoadFriendsThread(FriendListFragment2 paramFriendListFragment2)
	{
		super();
		this.owner = paramFriendListFragment2;
	}

	@Override
	public final void run()
	{
		FriendServiceImpl.getInstance().loadOtherFriends(this.owner.tabType);
		if (this.owner.host != null)
			this.owner.host.runOnUiThread(new ReloadFriendsRunnable(this));
	}
}
