/*
 * Sends the add-friend request for the fragment's userId off the UI thread, then passes the
 * service's returned message to AddFriendResultRunnable on the UI thread.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import com.elleza.android.module.friend.service.FriendService;

final class AddFriendThread extends Thread {
	final FriendButtonListener owner;
	private final FriendService friendService;

	AddFriendThread(FriendButtonListener owner, FriendService friendService) {
		this.owner = owner;
		this.friendService = friendService;
	}

	public final void run() {
		String message = this.friendService.addFriend(this.owner.owner.userId);
		Activity activity = this.owner.owner.getActivity();
		// When the fragment has detached, no result is posted and nothing is shown.
		if (activity != null) {
			activity.runOnUiThread(new AddFriendResultRunnable(this, message));
		}
	}
}
