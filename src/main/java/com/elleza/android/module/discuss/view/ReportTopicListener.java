/*
 * Opens the report screen for the current topic's id, while ReplyReportClickListener passes a
 * reply id instead.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class ReportTopicListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	ReportTopicListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.startDiscussReport(this.activity, this.activity.topic.getId());
	}
}
