/*
 * Deletes the friendship with the profile's userId off the UI thread, then posts the returned
 * message and the clicked button to RemoveFriendResultRunnable.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.view.View;

import com.elleza.android.module.friend.service.FriendService;

final class RemoveFriendThread extends Thread {
	final RemoveFriendConfirmListener owner;
	private final FriendService friendService;
	private final View view;

	RemoveFriendThread(RemoveFriendConfirmListener owner, FriendService service, View view) {
		this.owner = owner;
		this.friendService = service;
		this.view = view;
	}

	public final void run() {
		// owner.owner.owner walks from RemoveFriendConfirmListener through FriendButtonListener to
		// the fragment.
		String message = this.friendService.deleteFriend(this.owner.owner.owner.userId);
		Activity activity = this.owner.owner.owner.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new RemoveFriendResultRunnable(this, message, this.view));
		}
	}
}
