/*
 * Loads a page of read-status users for the fragment's msgId, passing 1 as the third argument.
 * When the service returns a UserList, it reports its record count to the host activity as count
 * index 0 before returning the page.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.app.model.User;
import com.elleza.android.module.notice.service.model.UserList;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class RecipientPageProvider implements PageLoader {
	@Override
	public final List<?> loadPage(int i) {
		UserList userlist1 = this.activity.noticeService
				.getReadStatusList(this.activity.msgId, i, 1);

		List<User> userlist2 = null;

		if (userlist1 != null) {
			// 获取接收人的集合
			this.activity.hostActivity.updateCounts(0,
					userlist1.getRecordCount());
			userlist2 = userlist1.getList();
		}

		// When the service returns null, the page is null and no count is reported.
		return userlist2;
	}

	final ReceiverListFragment activity;

	RecipientPageProvider(ReceiverListFragment activity) {
		this.activity = activity;
	}
}
