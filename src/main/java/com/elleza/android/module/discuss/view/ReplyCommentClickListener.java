/*
 * Comment entry of the reply action dialog: closes that dialog if it was created, then starts a
 * reply aimed at the helper's reply.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class ReplyCommentClickListener implements View.OnClickListener {
	final ReplyOperateHelper popup;

	ReplyCommentClickListener(ReplyOperateHelper popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(View v) {
		if (popup.dialog != null) {
			popup.dialog.dismiss();
		}
		// 回复该评论
		DiscussHomeActivity.replyTo(popup.activity, popup.reply);
	}
}
