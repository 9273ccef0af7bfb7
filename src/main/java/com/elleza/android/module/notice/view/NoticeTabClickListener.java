/*
 * Clicking the unselected tab flips NoticeMainFragment's pager between its two pages, animated;
 * clicking the selected tab does nothing.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

final class NoticeTabClickListener implements View.OnClickListener {
	final NoticeMainFragment fragment;

	NoticeTabClickListener(NoticeMainFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		if (!v.isSelected()) {
			if (fragment.pager.getCurrentItem() == 0) {
				fragment.pager.setCurrentItem(1, true);
			} else {
				fragment.pager.setCurrentItem(0, true);
			}
		}

	}
}
