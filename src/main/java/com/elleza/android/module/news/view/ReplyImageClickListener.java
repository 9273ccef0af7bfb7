/*
 * Opens the zoom image screen for the url captured when the row was bound, using the adapter's
 * activity as the context; each bound row gets its own listener.
 */
package com.elleza.android.module.news.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

/** 
 * @Description: 点击图片查看大图
 */
final class ReplyImageClickListener implements View.OnClickListener {
	final TopicReplyListAdapter parent;

	private final String url;

	ReplyImageClickListener(TopicReplyListAdapter parent2, String url2) {
		this.parent = parent2;
		this.url = url2;
	}

	@Override
	public void onClick(View v) {
		Navigator.startZoomImage((Context) this.parent.activity, this.url);
	}
}
