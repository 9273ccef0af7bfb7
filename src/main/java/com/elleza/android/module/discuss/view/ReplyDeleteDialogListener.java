/*
 * On the confirm button of the delete-reply dialog, queues a DeleteReplyRunnable for the helper's
 * activity and reply on the activity's backgroundExecutor; cancel does nothing.
 */
package com.elleza.android.module.discuss.view;

import android.content.DialogInterface;

final class ReplyDeleteDialogListener implements DialogInterface.OnClickListener {
	final ReplyOperateHelper popup;

	ReplyDeleteDialogListener(ReplyOperateHelper popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			this.popup.activity.backgroundExecutor.execute(new DeleteReplyRunnable(this.popup.activity, this.popup.reply));
		}
	}
}
