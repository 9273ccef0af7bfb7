/*
 * Opens the personal info screen for the current topic's sender; activity.topic is read at click
 * time, so it must already be loaded.
 */
package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class OpenSenderProfileListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	OpenSenderProfileListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.startPersonalInfo((Context) activity, activity.topic.getSender().getId());
	}
}
