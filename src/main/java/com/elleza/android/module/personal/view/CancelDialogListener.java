/*
 * Negative button of the unfriend dialog. It does nothing, so the click only dismisses the dialog.
 */
package com.elleza.android.module.personal.view;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final FriendButtonListener owner;

	CancelDialogListener(FriendButtonListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {}
}
