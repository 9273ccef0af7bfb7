/*
 * Delete entry of the reply action dialog: it first dismisses that dialog, then shows a second
 * confirmation dialog whose buttons both go to ReplyDeleteDialogListener.
 */
package com.elleza.android.module.discuss.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class ReplyDeleteClickListener implements View.OnClickListener {
	final ReplyOperateHelper popup;

	ReplyDeleteClickListener(ReplyOperateHelper popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		// The action dialog is closed before the confirmation opens, so the two dialogs are never
		// shown together.
		if (this.popup.dialog != null) {
			this.popup.dialog.dismiss();
		}

		// 删除评论
		final ReplyOperateHelper popup = this.popup;
		// Deletion happens only when the confirm button is pressed; choosing cancel leaves the
		// reply as it is.
		DialogInterface.OnClickListener dialogListener = new ReplyDeleteDialogListener(popup);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				popup.activity);
		builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("删除评论？").setMessage("该评论将彻底删除！").setPositiveButton("确定", dialogListener).setNegativeButton("取消", dialogListener).show();
	}
}
