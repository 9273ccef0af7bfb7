/*
 * UI-thread step posted by LoadFriendsThread once loading finishes. It calls the fragment's
 * refreshList, which touches views.
 */
package com.elleza.android.module.friend.view;

final class ReloadFriendsRunnable implements Runnable
{
	final LoadFriendsThread owner;

	ReloadFriendsRunnable(LoadFriendsThread paramLoadFriendsThread)
	{
		super();
		this.owner = paramLoadFriendsThread;
	}

	@Override
	public final void run()
	{
		this.owner.owner.refreshList();
	}
}
