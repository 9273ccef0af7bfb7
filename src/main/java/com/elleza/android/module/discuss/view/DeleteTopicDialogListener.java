/*
 * Reacts to the delete-topic dialog: the positive button queues a DeleteTopicRunnable on the
 * activity's backgroundExecutor instead of running it inside the click; other buttons do nothing.
 */
package com.elleza.android.module.discuss.view;

import android.content.DialogInterface;

final class DeleteTopicDialogListener implements DialogInterface.OnClickListener {
	final DeleteTopicClickListener owner;

	DeleteTopicDialogListener(DeleteTopicClickListener deleteTopicClickListener) {
		owner = deleteTopicClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			owner.activity.backgroundExecutor.execute(new DeleteTopicRunnable(owner.activity));
	}
}
