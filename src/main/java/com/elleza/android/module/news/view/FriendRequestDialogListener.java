/*
 * Turns a click in the friend request dialog into a decision. The positive button agrees and any
 * other button, such as the negative one, refuses, with both passing the user's id and the row
 * position to handleDecision.
 */
package com.elleza.android.module.news.view;

import android.content.DialogInterface;

import com.elleza.android.app.model.User;

/** 
 * @Description: 同意（确定按钮）或忽略好友请求
 */
final class FriendRequestDialogListener implements DialogInterface.OnClickListener {
	final FriendRequestActivity activity;

	private final User user;

	private final int position;

    FriendRequestDialogListener(FriendRequestActivity activity, User user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.handleDecision(which == DialogInterface.BUTTON_POSITIVE, this.user.getId(), this.position);
    }
}
