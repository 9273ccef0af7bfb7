/*
 * Runs on the UI thread with an add-friend result. A null message means success: it shows a sent
 * notice and hides the right button. Any other message is shown as the toast.
 */
package com.elleza.android.module.personal.view;

import android.view.View;
import android.widget.Toast;

final class AddFriendResultRunnable implements Runnable {
	final AddFriendThread owner;
	private final String message;

	AddFriendResultRunnable(AddFriendThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	public final void run() {
		String msg = this.message;
		if (msg == null) {
			msg = "好友请求已经发送";
			this.owner.owner.owner.rightButton.setVisibility(View.GONE);
		}
		Toast.makeText(this.owner.owner.owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
