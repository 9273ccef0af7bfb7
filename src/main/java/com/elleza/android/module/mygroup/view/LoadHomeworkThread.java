/*
 * Loads homework for HomeworkListFragment off the UI thread. With refresh true it fetches the next
 * page and either appends it or, when the page is empty, steps page back and shows the empty view.
 * With refresh false it reads the count, the teacher flag and the units, resets the page and the
 * list, and then starts a new thread that loads page 1.
 */
package com.elleza.android.module.mygroup.view;

import com.elleza.android.module.mygroup.service.MyGroupService;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;

final class LoadHomeworkThread extends Thread {

	public void run() {
		MyGroupService service = new MyGroupServiceImpl();
		if (refresh) {
			fragment.page += 1;
		}
		if (refresh) {
			fragment.homeworks = service.getHomeworks(fragment.courseId, fragment.page,
					fragment.pageSize, fragment.unitId);
			if (fragment.homeworks == null || fragment.homeworks.isEmpty()) {
				// Page stays at the last page that had data, so if page 3 is empty it drops back
				// to 2 and the next pull-up asks for 3 again.
				if (refresh)
					fragment.page -= 1;
				HomeworkListFragment.handler.post(new UpdateEmptyViewRunnable(
						LoadHomeworkThread.this));
			} else {
				fragment.getActivity().runOnUiThread(
						new AppendHomeworkRunnable(LoadHomeworkThread.this));
			}

		} else {
			int[] info = service.loadHomeworks(fragment.courseId);
			int num = info[0];
			// info[0] is the count shown on tab 1, and info[1] equal to 1 marks teacher mode.
			fragment.teacherMode = (info[1] == 1);
			try {
				fragment.activity.setTabTip(1, num);
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.units = service.getHomeworkUnits();
			fragment.page = 0;
			// The adapter's list is cleared on the UI thread, where the list view reads it.
			HomeworkListFragment.handler.post(new Runnable() {
				public void run() {
					fragment.list.clear();
					fragment.adapter.notifyDataSetChanged();
				}
			});
			fragment.loadData(true);
		}
		HomeworkListFragment.handler.post(new FinishRefreshRunnable(
				LoadHomeworkThread.this));
	}

	LoadHomeworkThread(HomeworkListFragment homeworkListFragment,
			boolean downloadMore) {
		super();
		fragment = homeworkListFragment;
		refresh = downloadMore;
	}

	final HomeworkListFragment fragment;
	private final boolean refresh;

}
