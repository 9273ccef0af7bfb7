/*
 * Handles the right button on another user's profile. For a friend it asks for confirmation before
 * removing; otherwise it starts an add request at once on a background thread.
 */
package com.elleza.android.module.personal.view;

import android.app.AlertDialog;
import android.view.View;

import com.elleza.android.module.friend.service.impl.FriendServiceImpl;

final class FriendButtonListener implements View.OnClickListener {
	final PersonalInfoFragment owner;

	FriendButtonListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// A new service is made on each click and passed down the dialog or thread chain.
		FriendServiceImpl friendService = new FriendServiceImpl();
		if (this.owner.isFriend) {
			new AlertDialog.Builder(this.owner.getActivity())
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("提示")
					.setMessage("是否解除好友关系？")
					.setPositiveButton("确定", new RemoveFriendConfirmListener(this, friendService, v))
					.setNegativeButton("取消", new CancelDialogListener(this)).create().show();
		} else {
			new AddFriendThread(this, friendService).start();
		}
	}
}
