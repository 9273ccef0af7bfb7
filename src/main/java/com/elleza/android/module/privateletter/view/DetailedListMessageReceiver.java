/*
 * Handles incoming private-message broadcasts while the chat screen is in front, reading the
 * userId, title and content extras.
 */
package com.elleza.android.module.privateletter.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class DetailedListMessageReceiver extends BroadcastReceiver {

	final PrivateLetterDetailedListActivity activity;

	public DetailedListMessageReceiver(
			PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		int userId = intent.getIntExtra("userId", 0);

		String userName = intent.getStringExtra("title");

		String msg = intent.getStringExtra("content");

		// A message from anyone other than the current partner shows the tip with the sender's
		// title and tags the tip with the sender id.
		if (userId != activity.partnerId) {

			activity.newMsgTip.setTag(userId);

			activity.newMsgTip.setVisibility(View.VISIBLE);

			activity.newMsgTip.setText(userName);

		} else {

			activity.newMsgTip.setTag(userId);

			int position = activity.listView.getRefreshableView()
					.getLastVisiblePosition();
			
			// A last visible row within one of the adapter count counts as being at the bottom;
			// for 20 items that is 19, 20 or 21. In that case the tip is hidden and page 1 is
			// reloaded; otherwise the tip shows the new content.
			if (position == (activity.adapter.getCount() + 1)
					|| position == (activity.adapter.getCount())
					|| position == (activity.adapter.getCount() - 1)) {
				activity.newMsgTip.setVisibility(View.GONE);

				activity.page = 1;
				activity.loadChats();

			} else {
				activity.newMsgTip.setVisibility(View.VISIBLE);
				activity.newMsgTip.setText(msg);

			}
		}
	}
}
