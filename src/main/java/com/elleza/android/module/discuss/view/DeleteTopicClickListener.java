/*
 * Shows the delete-topic confirmation dialog on click; its confirm and cancel buttons share one
 * DeleteTopicDialogListener, which deletes only on confirm, so the click alone never deletes
 * anything.
 */
package com.elleza.android.module.discuss.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class DeleteTopicClickListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	DeleteTopicClickListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogInterface.OnClickListener dialogListener = new DeleteTopicDialogListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_dialog_info).setTitle("删除话题？").setMessage("该话题将彻底删除！").setPositiveButton("确定", dialogListener).setNegativeButton("取消", dialogListener).show();
	}
}
