/*
 * Adds or removes one course on a background thread and shows the outcome in the course list.
 * Whether it adds or removes is fixed at construction from the course's selected state. A
 * successful service result posts an event, updates the model and refreshes the UI through the
 * adapter's handler. A successful removal also deletes the course's local ware records and its
 * storage folder.
 */
package com.elleza.android.module.course.view;

import android.os.Environment;

import com.elleza.android.app.AppFileManager;
import com.elleza.android.app.eventbus.CourseAddEvent;
import com.elleza.android.app.eventbus.CourseDeleteEvent;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.util.FileUtil;
import com.elleza.android.util.StorageUtils;

import java.io.File;

final class CourseSelectTask implements Runnable {
	final CourseMostAdapter adapter;
	private CourseModel model;
	private boolean adding;
	private String message;

	CourseSelectTask(CourseMostAdapter adapter, CourseModel model) {
		this.adapter = adapter;
		this.model = model;
		// Any selected value other than 1 counts as adding, so 0 and unknown states both add.
		this.adding = model.getSelected() != 1;
		this.message = adding ? "添加成功, 可继续添加, 或去\"我的课程\"学习交流" : "删除成功";
	}

	@Override
	public final void run() {
		final int result = adding ? adapter.courseService.addCourse(model.getId()) : adapter.courseService.removeCourse(model.getId());
		int selectState;
		// Only a service result of 1 counts as success: adding then sets selected to 1 and
		// removing sets it to 0. Any other result leaves the model as it was and shows a failure
		// toast.
		if (result == 1) {
			selectState = adding ? 1 : 0;
		} else {
			selectState = -1;
		}

		if (selectState != -1) {
			EventBusProvider.post(adding ? new CourseAddEvent() : new CourseDeleteEvent());

			// The model is changed off the main thread; the notify posted just after this redraws
			// the row with the new icon.
			model.setSelected(selectState);
			// Only the adapter's first success shows the success toast; later successes only
			// refresh the list.
			if (!adapter.dataChanged) {
				adapter.dataChanged = true;
				adapter.mainHandler.post(new ToastRunnable(adapter, message));
			}
			adapter.mainHandler.post(new NotifyDataRunnable(adapter));
			if (!adding) {
				// Cleanup errors are swallowed, because the removal has already succeeded and the
				// UI has already been told.
				try {
					OrmWareStore.create().deleteByCourse(model.getId());
					// delete directory
					AppFileManager fileManager = new AppFileManager(adapter.context);
					int courseId = model.getId();
					File courseDir = StorageUtils.getNamedStorageDir(fileManager.context, String.valueOf(courseId));
					// When no named storage directory comes back, a folder named after the course
					// id at the root of external storage is used instead, e.g. course 42 gives
					// that root plus "/42".
					if (courseDir == null) {
						courseDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + courseId);
					}
					if (courseDir != null && courseDir.exists()) {
						FileUtil.deleteDirectory(courseDir);
					}
				} catch (Exception ignored) {
				}
			}
		} else {
			adapter.mainHandler.post(new ToastRunnable(adapter, "操作失败"));
		}
	}

}
