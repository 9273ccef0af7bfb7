/*
 * Handles the resend button by posting ResendToastRunnable to the details activity's UI thread,
 * where it shows a short toast.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		this.activity.runOnUiThread(new ResendToastRunnable(this));
	}

	final NoticeSendDetailsActivity activity;

	ResendClickListener(NoticeSendDetailsActivity activity) {
		this.activity = activity;
	}
}
