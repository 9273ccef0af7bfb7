/*
 * Opens NoticeSendActivity for a result with request code 100, which
 * NoticeMainFragment.onActivityResult checks to reload the outbox after a send.
 */
package com.elleza.android.module.notice.view;

import android.content.Intent;
import android.view.View;

final class NoticeWriteClickListener implements View.OnClickListener {
	final NoticeMainFragment fragment;

	NoticeWriteClickListener(NoticeMainFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 写通知
	 * @param v
	 */
	public void onClick(View v) {
		fragment.startActivityForResult(new Intent(fragment.getActivity(),
				NoticeSendActivity.class), 100);
	}
	
}
