/*
 * Dialog handler that keeps the reply to answer; on the positive button it queues
 * JoinCourseAndReplyRunnable on the activity's background executor, so joining runs off the UI
 * thread.
 */
package com.elleza.android.module.discuss.view;

import android.content.DialogInterface;

import com.elleza.android.module.discuss.service.model.Reply;

/**
 * 评论前的“加入小组”提示：确定则加入课程小组，成功后打开评论表单
 */
final class JoinGroupDialogListener implements DialogInterface.OnClickListener {
	final DiscussHomeActivity activity;
	private final Reply reply;

	JoinGroupDialogListener(DiscussHomeActivity activity, Reply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 只有“加入小组”会加入，取消什么也不做
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.backgroundExecutor.execute(new JoinCourseAndReplyRunnable(activity, reply));
		}
	}
}
