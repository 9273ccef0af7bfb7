/*
 * Receives both buttons of the join-group dialog and asks the activity to join the topic's course
 * group only for the positive button; cancel does nothing.
 */
package com.elleza.android.module.discuss.view;

import android.content.DialogInterface;

final class AddGroupDialogListener implements DialogInterface.OnClickListener {
	final AddGroupClickListener owner;

	AddGroupDialogListener(AddGroupClickListener addGroupClickListener) {
		owner = addGroupClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			DiscussHomeActivity.joinCourseGroup(owner.activity);
		}
	}
}
