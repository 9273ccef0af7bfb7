/*
 * Sends a notice's title and content through the notice service, away from the UI thread. It then
 * passes a success flag and a message text to SendResultRunnable on the UI thread.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

import com.elleza.android.app.model.Status;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;

final class SendMessageThread extends Thread {
	@Override
	public final void run() {
		Status status = NoticeServiceImpl.getInstance().sendMessage(
				this.title, this.content);
		boolean flag;
		String s;

		// A null Status counts as a failure with the text 发送失败; otherwise the Status gives both
		// the flag and the text.
		if (status == null) {
			flag = false;
		} else {
			flag = status.isSuccess();
		}
		if (status == null) {
			s = "发送失败";
		} else {
			s = status.getMessage();
		}

		this.activity.runOnUiThread(new SendResultRunnable(this, flag,
				this.view, s));
	}

	SendMessageThread(NoticeSendActivity activity, String title,
			String content, View view) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.view = view;
	}

	final NoticeSendActivity activity;

	private final String title;

	private final String content;

	private final View view;
}
