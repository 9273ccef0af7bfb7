/*
 * Dialog click callback that deletes the given ware through its fragment when the user confirms.
 */
package com.elleza.android.module.courseware;

import android.content.DialogInterface;

import com.elleza.android.module.courseware.service.model.CourseWare;

/**
 * 确认删除
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final CoursewareListFragment fragment;

	CourseWare ware;

	DeleteConfirmListener(CoursewareListFragment fragment, CourseWare ware) {
		this.fragment = fragment;
		this.ware = ware;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative and neutral buttons fall through and do nothing.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			fragment.deleteWare(ware);
		}
	}
}
