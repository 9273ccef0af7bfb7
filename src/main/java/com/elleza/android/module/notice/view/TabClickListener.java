/*
 * Moves the details pager, with smooth scrolling, to the page whose index is in the clicked tab's
 * tag; a tab that is already selected is ignored.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		if (!view.isSelected()) {
			// Joining the tag with "" gives text for parseInt whether the tag is an Integer or a
			// String; a tag that is not a number throws NumberFormatException.
			this.activity.pager.setCurrentItem(Integer.parseInt("" + view.getTag()), true);
			return;
		} else {
			return;
		}
	}

	final NoticeSendDetailsActivity activity;

	TabClickListener(NoticeSendDetailsActivity activity) {
		this.activity = activity;
	}
}
