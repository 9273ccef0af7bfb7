/*
 * Stand-in for com.baidu.sharesdk.ui.BaiduSocialShareUserInterface (Baidu social share SDK). The
 * real one shows a menu of share platforms; here the one share target is the stand-in's outbox,
 * so showing the menu shares at once and the listener is told the outcome.
 */
package com.baidu.sharesdk.ui;

import android.app.Activity;

import com.baidu.sharesdk.BaiduSocialShare;
import com.baidu.sharesdk.ShareContent;
import com.baidu.sharesdk.ShareListener;

public class BaiduSocialShareUserInterface {
	private final BaiduSocialShare share;

	public BaiduSocialShareUserInterface(BaiduSocialShare share) {
		this.share = share;
	}

	public void showShareMenu(Activity activity, ShareContent content, String theme, ShareListener listener) {
		share.share(content, listener);
	}
}
