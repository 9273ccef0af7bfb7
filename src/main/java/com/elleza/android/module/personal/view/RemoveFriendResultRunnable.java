/*
 * Applies the unfriend result on the UI thread. A non-null string is an error and is shown as a
 * toast; null means success.
 */
package com.elleza.android.module.personal.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.elleza.android.R;

final class RemoveFriendResultRunnable implements Runnable {
	final RemoveFriendThread owner;
	private final String errorMessage;
	private final View view;

	RemoveFriendResultRunnable(RemoveFriendThread owner, String errorMessage, View view) {
		this.owner = owner;
		this.errorMessage = errorMessage;
		this.view = view;
	}

	public final void run() {
		if (this.errorMessage != null) {
			Toast.makeText(this.owner.owner.owner.owner.getActivity(), this.errorMessage, Toast.LENGTH_SHORT).show();
		} else {
			// Clearing isFriend and switching to the add icon makes the next click on the same
			// button take FriendButtonListener's add path.
			this.owner.owner.owner.owner.isFriend = false;
			((ImageButton)this.view).setImageResource(R.drawable.friend_add);
		}
	}
}
