/*
 * Supplies outbox pages to the fragment's pull-to-refresh list, passing the page number unchanged
 * to the notice service's getOutboxList.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class OutboxPageProvider implements PageLoader {
	@Override
	public final List<?> loadPage(int i) {
		return NoticeServiceImpl.getInstance().getOutboxList(i);
	}

	final NoticeOutboxFragment fragment;

	OutboxPageProvider(NoticeOutboxFragment fragment) {
		this.fragment = fragment;
	}
}
