/*
 * Empties the owner's friends list before refreshList so the reload starts from nothing; it
 * changes the list's data, so it is meant to be posted to the UI thread.
 */
package com.elleza.android.module.friend.view;

/**
 * Reloads the friend list of FriendListFragment2 from the freshly stored table, on the UI thread.
 */
final class RefreshRunnable implements Runnable {
	final FriendListFragment2 owner;

	RefreshRunnable(FriendListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// loadFriends appends, so the old rows go first.
		this.owner.friends.clear();
		this.owner.refreshList();
	}
}
