/*
 * Positive button of the unfriend dialog. It starts RemoveFriendThread with the service and the
 * clicked right button, so the removal runs off the UI thread and its result can update that
 * button.
 */
package com.elleza.android.module.personal.view;

import android.content.DialogInterface;
import android.view.View;

import com.elleza.android.module.friend.service.FriendService;

final class RemoveFriendConfirmListener implements DialogInterface.OnClickListener {
	final FriendButtonListener owner;
	private final FriendService friendService;
	private final View view;

	RemoveFriendConfirmListener(FriendButtonListener owner, FriendService friendService, View view) {
		this.owner = owner;
		this.friendService = friendService;
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new RemoveFriendThread(this, this.friendService, this.view).start();
	}
}
