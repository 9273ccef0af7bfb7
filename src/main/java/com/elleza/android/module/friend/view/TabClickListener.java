/*
 * Shared click handler for the tabs. A click on a tab that is already selected is ignored.
 * Otherwise the pager animates from page 0 to page 1, or from any other page to page 0.
 */
package com.elleza.android.module.friend.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener
{
	final FriendListMainActivity activity;

	TabClickListener(FriendListMainActivity paramFriendListMainActivity)
	{
		super();
		this.activity = paramFriendListMainActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		// The selected state is kept by TabPageChangeListener, so it reflects the page being
		// shown.
		if (paramView.isSelected())
			return;

		if (this.activity.viewPager.getCurrentItem() == 0){
			this.activity.viewPager.setCurrentItem(1, true);
			return;
		}

		this.activity.viewPager.setCurrentItem(0, true);
	}
}
