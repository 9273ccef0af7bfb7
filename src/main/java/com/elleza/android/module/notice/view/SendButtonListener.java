/*
 * Forwards the send button click, along with the clicked view, to the send activity's sendNotice.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

final class SendButtonListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		this.activity.sendNotice(view);
	}

	final NoticeSendActivity activity;

	SendButtonListener(NoticeSendActivity noticesendactivity) {
		this.activity = noticesendactivity;
	}
}
