/*
 * Applies a loaded summary on the UI thread. It writes the recipient line that LoadSummaryThread
 * prepared, and the summary's content, into the two text views that thread found. Android views
 * may only be changed on the UI thread, which is why this work is posted here.
 */
package com.elleza.android.module.notice.view;

import android.widget.TextView;

import com.elleza.android.module.notice.service.model.Summary;

final class SummaryUiRunnable implements Runnable {
	@Override
	public final void run() {
		this.receiverView.setText(this.receiversText);
		this.contentView.setText(this.summary.getContent());
	}

	final LoadSummaryThread thread;

	private final TextView receiverView;

	private final String receiversText;

	private final TextView contentView;

	private final Summary summary;

	SummaryUiRunnable(LoadSummaryThread loadsummarythread,
			TextView receiverView, String receiversText,
			TextView contentView, Summary summary) {
		this.thread = loadsummarythread;
		this.receiverView = receiverView;
		this.receiversText = receiversText;
		this.contentView = contentView;
		this.summary = summary;
	}
}
