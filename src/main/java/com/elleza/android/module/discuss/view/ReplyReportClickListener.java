/*
 * Closes the reply action dialog if it exists and opens the report screen for the helper's reply
 * id; the listener is attached only when the reply cannot be deleted.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class ReplyReportClickListener implements View.OnClickListener {
	final ReplyOperateHelper popup;

	ReplyReportClickListener(ReplyOperateHelper popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		if (this.popup.dialog != null) {
			this.popup.dialog.dismiss();
		}
		Navigator.startDiscussReport(this.popup.activity, this.popup.reply.getId());
	}
}
