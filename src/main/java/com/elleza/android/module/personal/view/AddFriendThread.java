package com.elleza.android.module.personal.view;

import com.elleza.android.module.friend.service.FriendService;

final class AddFriendThread extends Thread {
	final FriendButtonListener owner;
	private final FriendService friendService;

	AddFriendThread(FriendButtonListener owner, FriendService friendService) {
		this.owner = owner;
		this.friendService = friendService;
	}

	/**
	 * addFriend returns null when the request was sent, otherwise a message to display.
	 */
	public final void run() {
		String message = this.friendService.addFriend(this.owner.owner.userId);
		this.owner.owner.getActivity().runOnUiThread(new AddFriendResultRunnable(this, message));
	}
}
