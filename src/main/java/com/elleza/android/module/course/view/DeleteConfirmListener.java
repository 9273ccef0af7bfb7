/*
 * Answers the removal confirmation dialog built by CourseOperateClickListener. Only the positive
 * button queues a CourseSelectTask for the course on the adapter's executor; the negative button
 * does nothing.
 */
package com.elleza.android.module.course.view;

import android.content.DialogInterface;

import com.elleza.android.module.course.service.model.CourseModel;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final CourseOperateClickListener operateListener;
	private final CourseModel model;

	DeleteConfirmListener(CourseOperateClickListener operateListener, CourseModel model) {
		this.operateListener = operateListener;
		this.model = model;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// delete it
			operateListener.adapter.executor
					.execute(new CourseSelectTask(operateListener.adapter, model));
		}
	}
}
