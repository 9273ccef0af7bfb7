/*
 * Handles a course row's add/remove button. The course comes from the clicked view's tag, and the
 * change runs as a CourseSelectTask on the adapter's executor. Removing a selected course that has
 * locally stored wares first asks for confirmation through DeleteConfirmListener.
 */
package com.elleza.android.module.course.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.WareLocalModel;

import java.util.List;

final class CourseOperateClickListener implements View.OnClickListener {
	final CourseMostAdapter adapter;

	CourseOperateClickListener(CourseMostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		// A view whose tag is not a CourseModel is ignored.
		if (tag instanceof CourseModel) {
			CourseModel item = (CourseModel) tag;
			// Local ware records are looked up on the click's thread, before deciding whether a
			// confirmation is needed.
			List<WareLocalModel> wares = OrmWareStore.create().listWares(item.getId());
			if (item.getSelected() == 1 && wares != null && !wares.isEmpty()) {
				// show confirm dialog
				DialogInterface.OnClickListener listener = new DeleteConfirmListener(this, item);
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
				builder.setMessage("这将删除你已下载的课件、考试、习题").setNegativeButton("取消", listener).setPositiveButton("删除", listener)
						.show();
			} else {
				// Adding, or removing a course that has no local wares, runs the task directly
				// without a dialog.
				adapter.executor.execute(new CourseSelectTask(adapter, item));
			}
		}
	}
}
