/*
 * Switches the pager, with animation, to the index that initViews stored as the tapped label's
 * tag.
 */
package com.elleza.android.module.mygroup;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final NewMyGroupMainActivity activity;

	TabClickListener(final NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.viewPager.setCurrentItem((Integer) v.getTag(), true);
	}
}
