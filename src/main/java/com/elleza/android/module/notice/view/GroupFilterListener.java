/*
 * Sets the picker's pageIndex from the picked label (全部 gives 0, 我的班级 gives 1, 我的群组 gives 2) and
 * reloads from the first page. An unknown label keeps the old index but still reloads.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.widegt.OnValuePickedListener;

final class GroupFilterListener implements OnValuePickedListener {
	@Override
	public final void onValuePicked(String s) {
		if ("全部".equals(s)) {
			this.activity.pageIndex = 0;
		} else if ("我的班级".equals(s)) {
			this.activity.pageIndex = 1;
		} else if ("我的群组".equals(s)) {
			this.activity.pageIndex = 2;
		}
		this.activity.listView.reloadFromFirstPage();
	}

	final NoticeSelectContactActivity activity;

	GroupFilterListener(NoticeSelectContactActivity activity) {
		this.activity = activity;
	}
}
